package com.cyvaro.cmp.business;

import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentSummary;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.search.AssessmentSearchCriteria;

import java.util.ArrayList;

/**
 * A member's AP assessments: the assessments of content type AP kept beside the care-content (IC3)
 * ones in MEMBER_ASSESSMENT.
 */
public interface ApAssessmentManagement {

	/**
	 * The member's AP assessments that match the criteria (member, type, status, name), newest
	 * first; none without a member.
	 */
	ArrayList<MemberAssessmentSummary> getAssessmentListBySearchCriteria(UserProfile user, AssessmentSearchCriteria criteria)
			throws BusinessException;

	/**
	 * The member's AP assessments as grid rows keyed ID, Name, Type, Date, Status, Description,
	 * AssessmentContentType and AssessmentType.
	 */
	ArrayList<MapBasedDTO> getMemberApAssessmentListByMemberId(UserProfile user, String memberId) throws BusinessException;
}
