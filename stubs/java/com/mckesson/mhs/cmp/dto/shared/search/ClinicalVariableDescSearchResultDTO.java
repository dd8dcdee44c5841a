/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.ClinicalVariableDescSearchResultDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * A row of a clinical variable search: the variable, its description and its unit.
 */
public class ClinicalVariableDescSearchResultDTO implements ClinicalVariableDescSearchResult, Serializable
{
	private Integer clinicalVariable;
	private String clinicalVariableDescription;
	private String clinicalVariableUnit;

	public Integer getClinicalVariable()
	{
		return clinicalVariable;
	}

	public void setClinicalVariable(Integer clinicalVariable)
	{
		this.clinicalVariable = clinicalVariable;
	}

	public String getClinicalVariableDescription()
	{
		return clinicalVariableDescription;
	}

	public void setClinicalVariableDescription(String clinicalVariableDescription)
	{
		this.clinicalVariableDescription = clinicalVariableDescription;
	}

	public String getClinicalVariableUnit()
	{
		return clinicalVariableUnit;
	}

	public void setClinicalVariableUnit(String clinicalVariableUnit)
	{
		this.clinicalVariableUnit = clinicalVariableUnit;
	}
}
