/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentAlertsDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.assessment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Plain holder for MemberAssessmentAlerts.
 */
public class MemberAssessmentAlertsDTO implements MemberAssessmentAlerts, Serializable
{
	private String assessmentName;
	private String description;
	private String assessmentDateAndTimeAsString;
	private List<MemberAlert> alertList = new ArrayList<MemberAlert>();

	public String getAssessmentName()
	{
		return assessmentName;
	}

	public void setAssessmentName(String assessmentName)
	{
		this.assessmentName = assessmentName;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getAssessmentDateAndTimeAsString()
	{
		return assessmentDateAndTimeAsString;
	}

	public void setAssessmentDateAndTimeAsString(String assessmentDateAndTimeAsString)
	{
		this.assessmentDateAndTimeAsString = assessmentDateAndTimeAsString;
	}

	public List<MemberAlert> getAlertList()
	{
		return alertList;
	}

	public void setAlertList(List<MemberAlert> alertList)
	{
		this.alertList = alertList;
	}
}
