/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryDiagnosisDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * A diagnosis of a member for the summary portlet, with the date it was last reported
 * (MM/dd/yyyy).
 */
public class MemberSummaryDiagnosisDTO implements MemberSummaryDiagnosis, Serializable
{
	private String code;
	private Integer codeVersion;
	private String description;
	private String lastReportedDateAsString;

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public Integer getCodeVersion()
	{
		return codeVersion;
	}

	public void setCodeVersion(Integer codeVersion)
	{
		this.codeVersion = codeVersion;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getLastReportedDateAsString()
	{
		return lastReportedDateAsString;
	}

	public void setLastReportedDateAsString(String lastReportedDateAsString)
	{
		this.lastReportedDateAsString = lastReportedDateAsString;
	}
}
