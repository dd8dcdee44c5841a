/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberMedicalClaim, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

/**
 * MemberMedicalClaim.
 */
public interface MemberMedicalClaim {
}
