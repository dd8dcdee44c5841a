/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.risklevel.RiskLevelHistoryDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.risklevel;

import java.io.Serializable;

/**
 * RiskLevelHistoryDTO.
 */
public class RiskLevelHistoryDTO implements Serializable {
}
