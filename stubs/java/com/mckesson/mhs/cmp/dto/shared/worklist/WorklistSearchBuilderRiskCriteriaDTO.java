/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchBuilderRiskCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.worklist;

import java.io.Serializable;

/**
 * A risk level a worklist search asks for, current or within a period. The dates are
 * MM/dd/yyyy text.
 */
public class WorklistSearchBuilderRiskCriteriaDTO implements Serializable
{
	private Integer riskIdentifierId;
	private String riskIdentifierTypeCode;
	private String riskIdentifierSourceCode;
	private String riskFromDateAsString;
	private String riskToDateAsString;
	private boolean searchForCurrentRisk;

	public Integer getRiskIdentifierId()
	{
		return riskIdentifierId;
	}

	public void setRiskIdentifierId(Integer riskIdentifierId)
	{
		this.riskIdentifierId = riskIdentifierId;
	}

	public String getRiskIdentifierTypeCode()
	{
		return riskIdentifierTypeCode;
	}

	public void setRiskIdentifierTypeCode(String riskIdentifierTypeCode)
	{
		this.riskIdentifierTypeCode = riskIdentifierTypeCode;
	}

	public String getRiskIdentifierSourceCode()
	{
		return riskIdentifierSourceCode;
	}

	public void setRiskIdentifierSourceCode(String riskIdentifierSourceCode)
	{
		this.riskIdentifierSourceCode = riskIdentifierSourceCode;
	}

	public String getRiskFromDateAsString()
	{
		return riskFromDateAsString;
	}

	public void setRiskFromDateAsString(String riskFromDateAsString)
	{
		this.riskFromDateAsString = riskFromDateAsString;
	}

	public String getRiskToDateAsString()
	{
		return riskToDateAsString;
	}

	public void setRiskToDateAsString(String riskToDateAsString)
	{
		this.riskToDateAsString = riskToDateAsString;
	}

	public boolean getSearchForCurrentRisk()
	{
		return searchForCurrentRisk;
	}

	public void setSearchForCurrentRisk(boolean searchForCurrentRisk)
	{
		this.searchForCurrentRisk = searchForCurrentRisk;
	}
}
