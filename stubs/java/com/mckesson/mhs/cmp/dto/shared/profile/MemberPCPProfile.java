/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.profile.MemberPCPProfile, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

/**
 * A primary care provider of a member as the PCP grid shows it.
 */
public interface MemberPCPProfile
{
}
