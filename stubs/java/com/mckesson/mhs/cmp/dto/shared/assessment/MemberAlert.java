/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.assessment.MemberAlert, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.assessment;

import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import java.io.Serializable;

/**
 * One alert raised by a member's assessment; the alert id is the uid of its alert definition.
 */
public class MemberAlert implements Serializable
{
	private String memberId;
	private Integer assessmentId;
	private String alertId;
	private LookupBaseDTO<String> alertType;

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public Integer getAssessmentId()
	{
		return assessmentId;
	}

	public void setAssessmentId(Integer assessmentId)
	{
		this.assessmentId = assessmentId;
	}

	public String getAlertId()
	{
		return alertId;
	}

	public void setAlertId(String alertId)
	{
		this.alertId = alertId;
	}

	public LookupBaseDTO<String> getAlertType()
	{
		return alertType;
	}

	public void setAlertType(LookupBaseDTO<String> alertType)
	{
		this.alertType = alertType;
	}
}
