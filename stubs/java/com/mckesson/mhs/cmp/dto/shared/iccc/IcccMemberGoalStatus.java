/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.iccc.IcccMemberGoalStatus, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

/**
 * IcccMemberGoalStatus.
 */
public interface IcccMemberGoalStatus {
}
