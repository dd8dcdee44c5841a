/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.risklevel.RiskLevelHistory, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.risklevel;

/**
 * One entry of a member's risk level history.
 */
public interface RiskLevelHistory
{
	Integer getMemberRiskLevelId();

	String getClaims();

	Integer getRiskLevel();

	String getRiskLevelDesc();

	String getReason();

	String getHistoryDateAsString();

	String getActiveCode();
}
