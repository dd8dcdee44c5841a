/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.profile.RiskLevelProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import com.mckesson.mhs.cmp.dto.shared.lookups.RiskLevelReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RiskLevelTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.risklevel.MemberRiskLevelDTO;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The member's current risk level and the choices for a new one.
 */
public class RiskLevelProfileDTO implements Serializable
{
	private MemberRiskLevelDTO currentRiskLevel;
	private ArrayList<RiskLevelReasonLookupDTO> riskLevelReasonList;
	private ArrayList<RiskLevelTypeLookupDTO> riskLevelTypeList;

	public MemberRiskLevelDTO getCurrentRiskLevel()
	{
		return currentRiskLevel;
	}

	public void setCurrentRiskLevel(MemberRiskLevelDTO currentRiskLevel)
	{
		this.currentRiskLevel = currentRiskLevel;
	}

	public ArrayList<RiskLevelReasonLookupDTO> getRiskLevelReasonList()
	{
		return riskLevelReasonList;
	}

	public void setRiskLevelReasonList(ArrayList<RiskLevelReasonLookupDTO> riskLevelReasonList)
	{
		this.riskLevelReasonList = riskLevelReasonList;
	}

	public ArrayList<RiskLevelTypeLookupDTO> getRiskLevelTypeList()
	{
		return riskLevelTypeList;
	}

	public void setRiskLevelTypeList(ArrayList<RiskLevelTypeLookupDTO> riskLevelTypeList)
	{
		this.riskLevelTypeList = riskLevelTypeList;
	}
}
