/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.assessment.CaseAssessmentSummary, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.assessment;

import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import java.util.List;

/**
 * Summary of one assessment of a member as offered for linking to a case. The date and time
 * is MM/dd/yyyy hh:mma text.
 */
public interface CaseAssessmentSummary
{
	String getMemberId();
	Integer getAssessmentId();
	Integer getCaseAssessmentSeq();
	boolean isLinkedToCase();
	LookupBaseDTO<String> getAssessmentType();
	String getAssessmentName();
	String getDescription();
	Boolean getIsAssessmentComplete();
	String getAssessmentDateAndTimeAsString();
	List<AssessmentModuleDTO> getModuleList();
}
