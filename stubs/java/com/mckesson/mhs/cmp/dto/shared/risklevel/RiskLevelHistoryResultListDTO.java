/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.risklevel.RiskLevelHistoryResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.risklevel;

import java.io.Serializable;

/**
 * RiskLevelHistoryResultListDTO.
 */
public class RiskLevelHistoryResultListDTO implements Serializable {
}
