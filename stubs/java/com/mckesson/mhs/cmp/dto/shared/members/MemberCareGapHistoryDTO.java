/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberCareGapHistoryDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * One history row of a member's care gap.
 */
public class MemberCareGapHistoryDTO implements Serializable
{
	private String careGap;
	private String category;
	private String condition;
	private String identifiedDateAsString;
	private String inverseMeasure;
	private String lastDOSAsString;
	private String measurePeriod;
	private String periodEndDateAsString;
	private String periodStartDateAsString;
	private String sensitiveInformation;
	private String source;
	private String status;

	public String getCareGap()
	{
		return careGap;
	}

	public void setCareGap(String careGap)
	{
		this.careGap = careGap;
	}

	public String getCategory()
	{
		return category;
	}

	public void setCategory(String category)
	{
		this.category = category;
	}

	public String getCondition()
	{
		return condition;
	}

	public void setCondition(String condition)
	{
		this.condition = condition;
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

	public String getLastDOSAsString()
	{
		return lastDOSAsString;
	}

	public void setLastDOSAsString(String lastDOSAsString)
	{
		this.lastDOSAsString = lastDOSAsString;
	}

	public String getMeasurePeriod()
	{
		return measurePeriod;
	}

	public void setMeasurePeriod(String measurePeriod)
	{
		this.measurePeriod = measurePeriod;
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

	public String getSource()
	{
		return source;
	}

	public void setSource(String source)
	{
		this.source = source;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}
}
