/*
 * Stand-in for the outside business controller com.mckesson.mhs.cmp.business.AssessmentManagement, which cannot be had.
 */
package com.mckesson.mhs.cmp.business;

import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.dto.shared.assessment.CaseAssessmentSummary;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberAlertListDTO;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentContent;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentSummary;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberInterventionActivityDTO;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccAssessmentConfig;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccContentAlerts;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccMedicationListDTO;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccMemberGoalStatusDTO;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccModule;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.search.AssessmentSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.InterviewSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.InterviewSearchResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberBarrierSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberBarrierSearchResultListDTO;

import java.util.ArrayList;

/**
 * A member's care-content (IC3) assessments and interviews, what they raised (alerts, barriers,
 * goals, interventions), and the care content the loader saves.
 */
public interface AssessmentManagement
{
	/** Registers the controller with the business layer's container. */
	void register();

	/** The member's IC3 assessments that match the criteria, sorted and paged as they ask. */
	ArrayList<MemberAssessmentSummary> getAssessmentListBySearchCriteria(UserProfile user, AssessmentSearchCriteria criteria)
			throws BusinessException;

	/** The member's IC3 assessments, each marked whether it is linked to the criteria's case. */
	ArrayList<CaseAssessmentSummary> getCaseAssessmentListBySearchCriteria(UserProfile user, AssessmentSearchCriteria criteria)
			throws BusinessException;

	InterviewSearchResultListDTO getInterviewListBySearchCriteria(UserProfile user, InterviewSearchCriteriaDTO criteria)
			throws BusinessException;

	/** The member's newest IC3 assessment, or null. */
	MemberAssessmentSummary getLatestMemberAssessment(UserProfile user, String memberId) throws BusinessException;

	/** The content of one assessment of the member, or null when the member has no such assessment. */
	MemberAssessmentContent getMemberAssessment(UserProfile user, String memberId, Integer assessmentId) throws BusinessException;

	/** The member's assessments that raised alerts, with the definitions of those alerts. */
	MemberAlertListDTO getMemberAssessmentAlertList(UserProfile user, String memberId) throws BusinessException;

	MemberBarrierSearchResultListDTO getMemberBarrierListBySearchCriteria(UserProfile user, MemberBarrierSearchCriteriaDTO criteria)
			throws BusinessException;

	ArrayList<IcccMemberGoalStatusDTO> getMemberGoalStatusList(UserProfile user, String memberId) throws BusinessException;

	ArrayList<MemberInterventionActivityDTO> getMemberInterventions(UserProfile user, String memberId) throws BusinessException;

	/** Whether the member has AP goals (an AP care plan). */
	boolean hasMemberGoals(UserProfile user, String memberId) throws BusinessException;

	/**
	 * Whether the member has an IC3 care plan (an assessment that made one, or IC3 care plan goals);
	 * with the cutoff, one of the last year.
	 */
	boolean memberHasCarePlan(UserProfile user, String memberId, Boolean useCutoffDate) throws BusinessException;

	void saveAssessmentConfig(UserProfile user, IcccAssessmentConfig config) throws BusinessException;

	void saveContent(UserProfile user, IcccModule module) throws BusinessException;

	void saveContentAlerts(UserProfile user, IcccContentAlerts alerts) throws BusinessException;

	void saveMedicationList(UserProfile user, ArrayList<IcccMedicationListDTO> medicationLists) throws BusinessException;
}
