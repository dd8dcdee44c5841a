/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.risklevel.MemberRiskLevelDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.risklevel;

import java.io.Serializable;

/**
 * MemberRiskLevelDTO.
 */
public class MemberRiskLevelDTO implements Serializable {
}
