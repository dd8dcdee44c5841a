/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.profile.MemberPCPProfile, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

/**
 * MemberPCPProfile.
 */
public interface MemberPCPProfile {
}
