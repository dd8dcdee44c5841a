/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.assessment.MemberAlertListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.assessment;

import com.mckesson.mhs.cmp.dto.shared.iccc.IcccAlertDTO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A member's assessments with their alerts, and the definitions of the alerts they name.
 */
public class MemberAlertListDTO implements Serializable
{
	private List<MemberAssessmentAlertsDTO> assessmentList = new ArrayList<MemberAssessmentAlertsDTO>();
	private List<IcccAlertDTO> alertList = new ArrayList<IcccAlertDTO>();

	public List<MemberAssessmentAlertsDTO> getAssessmentList()
	{
		return assessmentList;
	}

	public void setAssessmentList(List<MemberAssessmentAlertsDTO> assessmentList)
	{
		this.assessmentList = assessmentList;
	}

	public List<IcccAlertDTO> getAlertList()
	{
		return alertList;
	}

	public void setAlertList(List<IcccAlertDTO> alertList)
	{
		this.alertList = alertList;
	}
}
