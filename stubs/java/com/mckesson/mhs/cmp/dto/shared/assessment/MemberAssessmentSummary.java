/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentSummary, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.assessment;

import com.mckesson.mhs.cmp.dto.shared.lookups.CcmsUserLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.types.AssessmentContentType;

/**
 * Summary of one assessment of a member, as listed on the assessments tab. Dates and times
 * are MM/dd/yyyy hh:mma text.
 */
public interface MemberAssessmentSummary
{
	String getMemberId();
	Integer getAssessmentId();
	AssessmentContentType getAssessmentContentType();
	LookupBaseDTO<String> getAssessmentType();
	String getAssessmentName();
	String getDescription();
	String getAssessmentStatus();
	Boolean getIsAssessmentComplete();
	String getAssessmentDateAndTimeAsString();
	String getStartDateAsString();
	String getCompletionDateAsString();
	CcmsUserLookupDTO getCreatedByUser();
	CcmsUserLookupDTO getCompletedByUser();
}
