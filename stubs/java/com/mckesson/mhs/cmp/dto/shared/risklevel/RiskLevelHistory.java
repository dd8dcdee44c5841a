/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.risklevel.RiskLevelHistory, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.risklevel;

/**
 * RiskLevelHistory.
 */
public interface RiskLevelHistory {
}
