/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberCareGapDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * A care gap of a member: the gap, its category, condition and source, the measure period and
 * dates (MM/dd/yyyy), and its status.
 */
public class MemberCareGapDTO implements MemberCareGap, Serializable
{
	private String careGapCode;
	private String categoryCode;
	private String categoryName;
	private String clinicalName;
	private String conditionCode;
	private String conditionName;
	private String currentStatus;
	private Integer expirationMonths;
	private String identifiedDateAsString;
	private String inverseMeasure;
	private String lastMetDateAsString;
	private String layName;
	private String measurePeriod;
	private String memberId;
	private String periodEndDateAsString;
	private String periodStartDateAsString;
	private String sensitiveInformation;
	private String sourceCode;
	private String sourceName;
	private String status;
	private String statusName;

	public String getCareGapCode()
	{
		return careGapCode;
	}

	public void setCareGapCode(String careGapCode)
	{
		this.careGapCode = careGapCode;
	}

	public String getCategoryCode()
	{
		return categoryCode;
	}

	public void setCategoryCode(String categoryCode)
	{
		this.categoryCode = categoryCode;
	}

	public String getCategoryName()
	{
		return categoryName;
	}

	public void setCategoryName(String categoryName)
	{
		this.categoryName = categoryName;
	}

	public String getClinicalName()
	{
		return clinicalName;
	}

	public void setClinicalName(String clinicalName)
	{
		this.clinicalName = clinicalName;
	}

	public String getConditionCode()
	{
		return conditionCode;
	}

	public void setConditionCode(String conditionCode)
	{
		this.conditionCode = conditionCode;
	}

	public String getConditionName()
	{
		return conditionName;
	}

	public void setConditionName(String conditionName)
	{
		this.conditionName = conditionName;
	}

	public String getCurrentStatus()
	{
		return currentStatus;
	}

	public void setCurrentStatus(String currentStatus)
	{
		this.currentStatus = currentStatus;
	}

	public Integer getExpirationMonths()
	{
		return expirationMonths;
	}

	public void setExpirationMonths(Integer expirationMonths)
	{
		this.expirationMonths = expirationMonths;
	}

	public String getIdentifiedDateAsString()
	{
		return identifiedDateAsString;
	}

	public void setIdentifiedDateAsString(String identifiedDateAsString)
	{
		this.identifiedDateAsString = identifiedDateAsString;
	}

	public String getInverseMeasure()
	{
		return inverseMeasure;
	}

	public void setInverseMeasure(String inverseMeasure)
	{
		this.inverseMeasure = inverseMeasure;
	}

	public String getLastMetDateAsString()
	{
		return lastMetDateAsString;
	}

	public void setLastMetDateAsString(String lastMetDateAsString)
	{
		this.lastMetDateAsString = lastMetDateAsString;
	}

	public String getLayName()
	{
		return layName;
	}

	public void setLayName(String layName)
	{
		this.layName = layName;
	}

	public String getMeasurePeriod()
	{
		return measurePeriod;
	}

	public void setMeasurePeriod(String measurePeriod)
	{
		this.measurePeriod = measurePeriod;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public String getPeriodEndDateAsString()
	{
		return periodEndDateAsString;
	}

	public void setPeriodEndDateAsString(String periodEndDateAsString)
	{
		this.periodEndDateAsString = periodEndDateAsString;
	}

	public String getPeriodStartDateAsString()
	{
		return periodStartDateAsString;
	}

	public void setPeriodStartDateAsString(String periodStartDateAsString)
	{
		this.periodStartDateAsString = periodStartDateAsString;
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

	public String getSourceName()
	{
		return sourceName;
	}

	public void setSourceName(String sourceName)
	{
		this.sourceName = sourceName;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public String getStatusName()
	{
		return statusName;
	}

	public void setStatusName(String statusName)
	{
		this.statusName = statusName;
	}
}
