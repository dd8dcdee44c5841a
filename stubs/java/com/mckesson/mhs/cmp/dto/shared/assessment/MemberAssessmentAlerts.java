/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentAlerts, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.assessment;

import java.util.List;

/**
 * One assessment of a member with the alerts it raised. The date and time is MM/dd/yyyy hh:mma
 * text.
 */
public interface MemberAssessmentAlerts
{
	String getAssessmentName();
	String getDescription();
	String getAssessmentDateAndTimeAsString();
	List<MemberAlert> getAlertList();
}
