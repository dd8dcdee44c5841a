/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.cases.CaseStatusLookupIdDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.cases;

import java.io.Serializable;

/**
 * Key of a case status code.
 */
public class CaseStatusLookupIdDTO implements Serializable
{
	private String caseStatus;

	public String getCaseStatus()
	{
		return caseStatus;
	}

	public void setCaseStatus(String caseStatus)
	{
		this.caseStatus = caseStatus;
	}
}
