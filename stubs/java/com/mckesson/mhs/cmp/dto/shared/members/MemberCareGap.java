/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.members.MemberCareGap, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

/**
 * A care gap of a member, as the care gap grid holds it.
 */
public interface MemberCareGap
{
}
