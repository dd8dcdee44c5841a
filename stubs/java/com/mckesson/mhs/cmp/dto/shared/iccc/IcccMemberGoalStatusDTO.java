/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.iccc.IcccMemberGoalStatusDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import java.io.Serializable;

/**
 * IcccMemberGoalStatusDTO.
 */
public class IcccMemberGoalStatusDTO implements Serializable {
}
