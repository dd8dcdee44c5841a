/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.cases.CaseTypeLookupIdDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.cases;

import java.io.Serializable;

/**
 * Key of a case type code.
 */
public class CaseTypeLookupIdDTO implements Serializable
{
	private String caseType;

	public String getCaseType()
	{
		return caseType;
	}

	public void setCaseType(String caseType)
	{
		this.caseType = caseType;
	}
}
