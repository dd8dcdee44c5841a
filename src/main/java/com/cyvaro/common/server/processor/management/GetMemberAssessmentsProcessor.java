/*
 * Collects a member's assessment summaries from one or both of two assessment controllers, chosen
 * by the request's content type, and optionally adds the member's interviews. The standard
 * controller serves IC3 and a missing type, the Ap controller serves AP, and IC3_AP merges both
 * with the Ap results placed first. Both sources use one shared criteria object that holds only
 * the member id. Every summary is cast to MemberAssessmentSummaryDTO before it is added.
 */
package com.cyvaro.common.server.processor.management;

import com.cyvaro.cmp.business.ApAssessmentManagement;
import com.cyvaro.cmp.business.ApAssessmentManagementController;
import com.cyvaro.common.server.processor.RequestProcessor;
import com.cyvaro.common.shared.service.action.GetMemberAssessmentsRequest;
import com.cyvaro.common.shared.service.action.GetMemberAssessmentsResponse;
import com.mckesson.mhs.cmp.business.AssessmentManagement;
import com.mckesson.mhs.cmp.business.AssessmentManagementController;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentSummary;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentSummaryDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.search.AssessmentSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.AssessmentSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.InterviewSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.InterviewSearchResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.types.AssessmentContentType;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GetMemberAssessmentsProcessor implements RequestProcessor<GetMemberAssessmentsRequest, GetMemberAssessmentsResponse> {
    private Logger log = LoggerFactory.getLogger(getClass());

    @Override
    public Class<GetMemberAssessmentsRequest> getRequestClass() {
        return GetMemberAssessmentsRequest.class;
    }

    @Override
    public GetMemberAssessmentsResponse process(UserProfile user, GetMemberAssessmentsRequest request) throws BusinessException {
        // Both controllers are created up front even when the content type means only one is used.
        AssessmentManagement service = new AssessmentManagementController();
        ApAssessmentManagement controller = new ApAssessmentManagementController();

        GetMemberAssessmentsResponse response = new GetMemberAssessmentsResponse();

        List<MemberAssessmentSummaryDTO> assessmentList = new ArrayList<MemberAssessmentSummaryDTO>();
        AssessmentSearchCriteria assessmentSearchCriteria = new AssessmentSearchCriteriaDTO();
        assessmentSearchCriteria.setMemberID(request.getMemberId());

        // get assessments
        AssessmentContentType assessmentContentType = request.getAssessmentContentType();

        // A null content type is treated the same as IC3.
        if (assessmentContentType == null || AssessmentContentType.IC3 == assessmentContentType) {
            for (MemberAssessmentSummary as : service.getAssessmentListBySearchCriteria(user, assessmentSearchCriteria)) {
                // The cast requires each returned summary to be a MemberAssessmentSummaryDTO. Any
                // other implementation would raise ClassCastException.
                assessmentList.add((MemberAssessmentSummaryDTO) as);
            }
        } else if (AssessmentContentType.AP == assessmentContentType) {
            for (MemberAssessmentSummary as : controller.getAssessmentListBySearchCriteria(user, assessmentSearchCriteria)) {
                assessmentList.add((MemberAssessmentSummaryDTO) as);
            }
        } else if (AssessmentContentType.IC3_AP == assessmentContentType) {
            // For IC3_AP the Ap controller's results are added before the standard ones, which
            // fixes their order in the list.
            for (MemberAssessmentSummary as : controller.getAssessmentListBySearchCriteria(user, assessmentSearchCriteria)) {
                assessmentList.add((MemberAssessmentSummaryDTO) as);
            }
            for (MemberAssessmentSummary as : service.getAssessmentListBySearchCriteria(user, assessmentSearchCriteria)) {
                assessmentList.add((MemberAssessmentSummaryDTO) as);
            }
        }

        // A content type that matches no branch leaves the list empty, and an empty list is what
        // gets set here.
        response.setAssessments(assessmentList);

        // Interviews are fetched only when the request asks for them, using a separate criteria
        // object keyed on the same member id.
        if (request.isWantInterviews()) {
            // fetch interviews as well
            InterviewSearchCriteriaDTO interviewSearchCriteria = new InterviewSearchCriteriaDTO();
            interviewSearchCriteria.setMemberID(request.getMemberId());
            InterviewSearchResultListDTO result = service.getInterviewListBySearchCriteria(user, interviewSearchCriteria);
            response.setInterviews(result.getSearchResultList());
        }
        // The log calls size() on the interviews list even when no interviews were fetched in this
        // call.
        log.info("Returning {} assessments and {} interviews", response.getAssessments().size(), response.getInterviews().size());
        return response;
    }
}
