/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.risklevel.RiskLevelHistoryResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.risklevel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A member's risk level history.
 */
public class RiskLevelHistoryResultListDTO implements Serializable
{
	private ArrayList<RiskLevelHistoryDTO> riskLevelHistoryList;

	public ArrayList<RiskLevelHistoryDTO> getRiskLevelHistoryList()
	{
		return riskLevelHistoryList;
	}

	public void setRiskLevelHistoryList(ArrayList<RiskLevelHistoryDTO> riskLevelHistoryList)
	{
		this.riskLevelHistoryList = riskLevelHistoryList;
	}
}
