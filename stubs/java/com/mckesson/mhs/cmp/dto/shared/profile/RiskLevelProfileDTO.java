/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.profile.RiskLevelProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import java.io.Serializable;

/**
 * RiskLevelProfileDTO.
 */
public class RiskLevelProfileDTO implements Serializable {
}
