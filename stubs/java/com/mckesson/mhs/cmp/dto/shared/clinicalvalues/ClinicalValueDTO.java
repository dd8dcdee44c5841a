/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.clinicalvalues.ClinicalValueDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.clinicalvalues;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * A clinical variable (a measure such as blood pressure): its description, units and valid
 * ranges, and the sensitive categories it belongs to.
 */
public class ClinicalValueDTO implements ClinicalValue, Serializable
{
	private Integer clinicalVariable;
	private String variableDescription;
	private Integer variableDisplayPrec;
	private BigDecimal variableMinRange;
	private BigDecimal variableMaxRange;
	private String variableUnits;
	private BigDecimal variableMinRange2;
	private BigDecimal variableMaxRange2;
	private String variableUnits2;
	private String memberLevel;
	private String activeCode;
	private ArrayList<String> categoryIds = new ArrayList<String>();

	public Integer getClinicalVariable()
	{
		return clinicalVariable;
	}

	public void setClinicalVariable(Integer clinicalVariable)
	{
		this.clinicalVariable = clinicalVariable;
	}

	public String getVariableDescription()
	{
		return variableDescription;
	}

	public void setVariableDescription(String variableDescription)
	{
		this.variableDescription = variableDescription;
	}

	public Integer getVariableDisplayPrec()
	{
		return variableDisplayPrec;
	}

	public void setVariableDisplayPrec(Integer variableDisplayPrec)
	{
		this.variableDisplayPrec = variableDisplayPrec;
	}

	public BigDecimal getVariableMinRange()
	{
		return variableMinRange;
	}

	public void setVariableMinRange(BigDecimal variableMinRange)
	{
		this.variableMinRange = variableMinRange;
	}

	public BigDecimal getVariableMaxRange()
	{
		return variableMaxRange;
	}

	public void setVariableMaxRange(BigDecimal variableMaxRange)
	{
		this.variableMaxRange = variableMaxRange;
	}

	public String getVariableUnits()
	{
		return variableUnits;
	}

	public void setVariableUnits(String variableUnits)
	{
		this.variableUnits = variableUnits;
	}

	public BigDecimal getVariableMinRange2()
	{
		return variableMinRange2;
	}

	public void setVariableMinRange2(BigDecimal variableMinRange2)
	{
		this.variableMinRange2 = variableMinRange2;
	}

	public BigDecimal getVariableMaxRange2()
	{
		return variableMaxRange2;
	}

	public void setVariableMaxRange2(BigDecimal variableMaxRange2)
	{
		this.variableMaxRange2 = variableMaxRange2;
	}

	public String getVariableUnits2()
	{
		return variableUnits2;
	}

	public void setVariableUnits2(String variableUnits2)
	{
		this.variableUnits2 = variableUnits2;
	}

	public String getMemberLevel()
	{
		return memberLevel;
	}

	public void setMemberLevel(String memberLevel)
	{
		this.memberLevel = memberLevel;
	}

	public String getActiveCode()
	{
		return activeCode;
	}

	public void setActiveCode(String activeCode)
	{
		this.activeCode = activeCode;
	}

	public ArrayList<String> getCategoryIds()
	{
		return categoryIds;
	}

	public void setCategoryIds(ArrayList<String> categoryIds)
	{
		this.categoryIds = categoryIds;
	}
}
