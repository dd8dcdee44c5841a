/*
 * Serves assessment requests from the remote client. execute validates the session, records
 * instrumentation and retry data, then picks a handler by request type. Most handlers call a new
 * AssessmentManagementController with the caller's UserProfile and copy its results into a new
 * response. The module list instead comes from a ContentRepository found through ServiceLocator.
 * One handler stores a member and assessment pair in the HTTP session under a random key and
 * returns only the key. How exceptions are caught differs by handler, as noted on each.
 */
package com.cyvaro.common.server;

import com.cyvaro.common.client.service.AssessmentBusinessService;
import com.cyvaro.common.shared.service.action.Action;
import com.cyvaro.common.shared.service.action.GetAssessmentModuleListRequest;
import com.cyvaro.common.shared.service.action.GetAssessmentModuleListResponse;
import com.cyvaro.common.shared.service.action.GetAssessmentRequest;
import com.cyvaro.common.shared.service.action.GetAssessmentResponse;
import com.cyvaro.common.shared.service.action.GetAssessmentUrlKeyRequest;
import com.cyvaro.common.shared.service.action.GetAssessmentUrlKeyResponse;
import com.cyvaro.common.shared.service.action.GetCaseAssessmentListBySearchCriteriaRequest;
import com.cyvaro.common.shared.service.action.GetCaseAssessmentListBySearchCriteriaResponse;
import com.cyvaro.common.shared.service.action.GetLatestAssessmentRequest;
import com.cyvaro.common.shared.service.action.GetLatestAssessmentResponse;
import com.cyvaro.common.shared.service.action.GetMemberHasCarePlanRequest;
import com.cyvaro.common.shared.service.action.GetMemberHasCarePlanResponse;
import com.cyvaro.common.shared.service.action.Response;
import com.cyvaro.extension.shared.ServiceException;
import com.mckesson.mcca.iccc.ContentRepository;
import com.mckesson.mcca.iccc.ServiceLocator;
import com.mckesson.mhs.cmp.business.AssessmentManagement;
import com.mckesson.mhs.cmp.business.AssessmentManagementController;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.dto.shared.assessment.AssessmentModuleDTO;
import com.mckesson.mhs.cmp.dto.shared.assessment.CaseAssessmentSummary;
import com.mckesson.mhs.cmp.dto.shared.assessment.CaseAssessmentSummaryDTO;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentSummary;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentSummaryDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.search.AssessmentSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.types.AssessmentContentType;
import com.mckesson.mhs.cmp.exception.ExceptionManager;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AssessmentBusinessServiceImpl extends SecureRemoteServiceServlet implements AssessmentBusinessService {

    private final Logger _log = LoggerFactory.getLogger(this.getClass());

    @Override
    public <T extends Response> T execute(final Action<T> action) throws ServiceException {
        // Null only when no branch matches; each handler returns a new response object whenever it
        // returns normally.
        Object response = null;
        validateSession();
        Instrumentation.callStart(this.getClass().getSimpleName() + ": " + action);
        RetryLogic.examineRetry(action);

        // Types are tested in this order and the first match wins; GetAssessmentRequest is tested
        // last.
        if (action instanceof GetCaseAssessmentListBySearchCriteriaRequest) {
            response = executeGetCaseAssessmentListBySearchCriteria((GetCaseAssessmentListBySearchCriteriaRequest) action);
        } else if (action instanceof GetAssessmentModuleListRequest) {
            response = executeGetAssessmentModuleList((GetAssessmentModuleListRequest) action);
        } else if (action instanceof GetLatestAssessmentRequest) {
            response = executeGetLatestAssessment((GetLatestAssessmentRequest) action);
        } else if (action instanceof GetMemberHasCarePlanRequest) {
            response = executeGetMemberHasCarePlan((GetMemberHasCarePlanRequest) action);
        } else if (action instanceof GetAssessmentUrlKeyRequest) {
            response = executeGetAssessmentUrlKey((GetAssessmentUrlKeyRequest) action);
        } else if (action instanceof GetAssessmentRequest) {
            response = executeGetMemberAssessment((GetAssessmentRequest) action);
        }

        if (response != null) {
            Instrumentation.callEnd(this.getClass().getSimpleName(), response);
            // Unchecked cast that relies on each request type being paired with the response class
            // its handler builds.
            return (T) response;
        }

        _log.error("Action not Implemented: " + action.getClass().getName());
        throw new ServiceException("Action not Implemented");
    }

    /**
     * Gives the client an opaque key instead of the member id and assessment id; the pair stays in
     * the caller's HTTP session under that key.
     */
    private GetAssessmentUrlKeyResponse executeGetAssessmentUrlKey(GetAssessmentUrlKeyRequest action) {
        GetAssessmentUrlKeyResponse response = new GetAssessmentUrlKeyResponse();
        final String memberId = action.getMemberId();
        final Integer assessmentId = action.getAssessmentId();
        Map.Entry<String, Integer> e = new AbstractMap.SimpleEntry<String, Integer>(memberId, assessmentId);
        // A random UUID string has 36 characters including four dashes; removing the dashes leaves
        // a 32-character hexadecimal key.
        final String uid = StringUtils.replaceChars(UUID.randomUUID().toString(), "-", "");
        // Each call stores a new session attribute, so repeated calls give distinct keys for the
        // same pair; with no try here, a failure propagates directly.
        this.getThreadLocalRequest().getSession().setAttribute(uid, e);
        response.setKey(uid);
        return response;
    }

    /**
     * Returns the assessment content for the request's member and assessment id; the controller is
     * built before the try, so the catch covers only the profile read and the lookup.
     */
    @SuppressWarnings("deprecation")
    private GetAssessmentResponse executeGetMemberAssessment(GetAssessmentRequest action) throws ServiceException {
        GetAssessmentResponse response = new GetAssessmentResponse();
        AssessmentManagement assessmentService = new AssessmentManagementController();
        try {
            UserProfile user = getUserProfile();
            response.setAssessmentContent(assessmentService.getMemberAssessment(user, action.getMemberId(),
                    action.getAssessmentId()));
        } catch (Exception e) {
            ExceptionManager.replace(e, ServiceException.class,
                    "Please notify the system administrator regarding ");
        }
        return response;
    }

    @SuppressWarnings("deprecation")
    private GetCaseAssessmentListBySearchCriteriaResponse executeGetCaseAssessmentListBySearchCriteria(
            GetCaseAssessmentListBySearchCriteriaRequest action) throws ServiceException {
        GetCaseAssessmentListBySearchCriteriaResponse response = new GetCaseAssessmentListBySearchCriteriaResponse();
        AssessmentManagement assessmentService = new AssessmentManagementController();
        try {
            UserProfile user = getUserProfile();
            ArrayList<CaseAssessmentSummaryDTO> caseAssessmentList = new ArrayList<CaseAssessmentSummaryDTO>();
            AssessmentSearchCriteria searchCriteria = action.getSearchCriteria();
            // Each summary is cast to CaseAssessmentSummaryDTO; an element of another class throws
            // ClassCastException, which the catch below receives with any other failure.
            for (CaseAssessmentSummary assessment : assessmentService.getCaseAssessmentListBySearchCriteria(user,
                    searchCriteria)) {
                // DTOs are interchangeable
                caseAssessmentList.add((CaseAssessmentSummaryDTO) assessment);
            }

            response.setAssessmentList(caseAssessmentList);
        } catch (Exception e) {
            ExceptionManager.replace(e, ServiceException.class,
                    "Please notify the system administrator regarding ");
        }
        // Runs after the try, so it also logs when the search failed and ExceptionManager.replace
        // returned, showing whatever list the response then holds.
        _log.info("Returning {}", response.getAssessmentList());
        return response;
    }

    /**
     * Reports whether the member has a care plan, member goals (the AP flag), or both, depending
     * on the content type.
     */
    @SuppressWarnings({"unused", "deprecation"})
    private Object executeGetMemberHasCarePlan(GetMemberHasCarePlanRequest action) throws ServiceException {
        GetMemberHasCarePlanResponse response = new GetMemberHasCarePlanResponse();
        // Set first, so the member id is in the response even when the lookups fail.
        response.setMemberId(action.getMemberId());
        final AssessmentContentType contentType = action.getContentType();
        // The profile read and controller creation sit outside the try, and only BusinessException
        // is caught, so other exceptions leave the method as thrown.
        UserProfile user = this.getUserProfile();
        AssessmentManagement assessmentService = new AssessmentManagementController();
        try {
            boolean memberHasCarePlan = false;
            boolean memberHasApCarePlan = false;
            // IC3_AP asks both questions, AP asks only about goals, and any other type, null
            // included, asks only about the care plan; e.g. AP leaves memberHasCarePlan false.
            if (contentType == AssessmentContentType.IC3_AP) {
                memberHasCarePlan = assessmentService.memberHasCarePlan(user, action.getMemberId(),
                        action.getUseCutoffDate());
                memberHasApCarePlan = assessmentService.hasMemberGoals(user, action.getMemberId());
            } else if (contentType == AssessmentContentType.AP) {
                memberHasApCarePlan = assessmentService.hasMemberGoals(user, action.getMemberId());
            } else {
                memberHasCarePlan = assessmentService.memberHasCarePlan(user, action.getMemberId(),
                        action.getUseCutoffDate());
            }
            // A flag that was not asked about keeps its false default.
            response.setMemberHasCarePlan(memberHasCarePlan);
            response.setMemberHasApCarePlan(memberHasApCarePlan);
        } catch (BusinessException be) {
            ExceptionManager.replace(be, ServiceException.class,
                    "Please notify the system administrator regarding ");
        }
        return response;
    }

    /**
     * Returns the member's latest assessment summary.
     */
    @SuppressWarnings("deprecation")
    private Object executeGetLatestAssessment(GetLatestAssessmentRequest action) throws ServiceException {
        GetLatestAssessmentResponse response = new GetLatestAssessmentResponse();
        UserProfile user = this.getUserProfile();

        AssessmentManagement assessmentService = new AssessmentManagementController();
        try {
            // A null result passes the cast below and is set as null; a ClassCastException is not
            // a BusinessException, so it is not caught here.
            MemberAssessmentSummary latestAssessment = assessmentService.getLatestMemberAssessment(user,
                    action.getMemberId());
            // we're allowed to interchange DTOs
            response.setLatestAssessment((MemberAssessmentSummaryDTO) latestAssessment);

        } catch (BusinessException be) {
            ExceptionManager.replace(be, ServiceException.class,
                    "Please notify the system administrator regarding ");
        }

        return response;
    }

    /**
     * Lists the assessment modules held by the content repository.
     */
    @SuppressWarnings("deprecation")
    private Object executeGetAssessmentModuleList(GetAssessmentModuleListRequest action) throws ServiceException {
        GetAssessmentModuleListResponse response = new GetAssessmentModuleListResponse();
        UserProfile user = this.getUserProfile();
        // A missing profile is rejected before the repository is touched.
        if (user == null) {
            throw new ServiceException("User must be logged in.");
        }

        try {
            ArrayList<AssessmentModuleDTO> moduleList = new ArrayList<AssessmentModuleDTO>();
            ContentRepository repo = (ContentRepository) ServiceLocator.locate(ContentRepository.class);
            // Each repository entry becomes one module, key as id and value as description, in the
            // map's iteration order; an empty map gives an empty list.
            for (Map.Entry<String, String> entry : repo.getContents().entrySet()) {
                AssessmentModuleDTO module = new AssessmentModuleDTO();
                module.setId(entry.getKey());
                module.setDescription(entry.getValue());
                moduleList.add(module);
            }
            response.setAssessmentModuleList(moduleList);
        } catch (Exception e) {
            ExceptionManager.replace(e, ServiceException.class,
                    "Please notify the system administrator regarding ");
        }
        return response;
    }
}
