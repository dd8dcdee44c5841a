/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberClinicalVariableDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;
import java.util.Date;

/**
 * A clinical variable recorded for a member, such as a measurement with its value(s), unit and
 * source.
 */
public class MemberClinicalVariableDTO implements Serializable
{
	private Integer caseSeq;
	private String clinicalData;
	private String clinicalData1;
	private String clinicalData2;
	private String clinicalDelta;
	private Integer clinicalSeq;
	private String clinicalUnit;
	private Integer clinicalVariable;
	private String clinicalVariableDescription;
	private String historyDateAndTimeAsString;
	private Integer lastUpdatedBy;
	private String memberId;
	private Date rowCreated;
	private String sensitiveInformation;
	private String sourceCode;

	public Integer getCaseSeq()
	{
		return caseSeq;
	}

	public void setCaseSeq(Integer caseSeq)
	{
		this.caseSeq = caseSeq;
	}

	public String getClinicalData()
	{
		return clinicalData;
	}

	public void setClinicalData(String clinicalData)
	{
		this.clinicalData = clinicalData;
	}

	public String getClinicalData1()
	{
		return clinicalData1;
	}

	public void setClinicalData1(String clinicalData1)
	{
		this.clinicalData1 = clinicalData1;
	}

	public String getClinicalData2()
	{
		return clinicalData2;
	}

	public void setClinicalData2(String clinicalData2)
	{
		this.clinicalData2 = clinicalData2;
	}

	public String getClinicalDelta()
	{
		return clinicalDelta;
	}

	public void setClinicalDelta(String clinicalDelta)
	{
		this.clinicalDelta = clinicalDelta;
	}

	public Integer getClinicalSeq()
	{
		return clinicalSeq;
	}

	public void setClinicalSeq(Integer clinicalSeq)
	{
		this.clinicalSeq = clinicalSeq;
	}

	public String getClinicalUnit()
	{
		return clinicalUnit;
	}

	public void setClinicalUnit(String clinicalUnit)
	{
		this.clinicalUnit = clinicalUnit;
	}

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

	public String getHistoryDateAndTimeAsString()
	{
		return historyDateAndTimeAsString;
	}

	public void setHistoryDateAndTimeAsString(String historyDateAndTimeAsString)
	{
		this.historyDateAndTimeAsString = historyDateAndTimeAsString;
	}

	public Integer getLastUpdatedBy()
	{
		return lastUpdatedBy;
	}

	public void setLastUpdatedBy(Integer lastUpdatedBy)
	{
		this.lastUpdatedBy = lastUpdatedBy;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public Date getRowCreated()
	{
		return rowCreated;
	}

	public void setRowCreated(Date rowCreated)
	{
		this.rowCreated = rowCreated;
	}

	public String getSensitiveInformation()
	{
		return sensitiveInformation;
	}

	public void setSensitiveInformation(String sensitiveInformation)
	{
		this.sensitiveInformation = sensitiveInformation;
	}

	public String getSourceCode()
	{
		return sourceCode;
	}

	public void setSourceCode(String sourceCode)
	{
		this.sourceCode = sourceCode;
	}
}
