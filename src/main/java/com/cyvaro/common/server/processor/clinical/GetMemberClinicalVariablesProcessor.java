/*
 * Gathers everything a member's clinical variable view needs in one response: the member's own
 * clinical variables, the list of clinical variable sources, and either the full clinical variable
 * list or a flag saying it is too large to cache. The full list follows the same limit rule as
 * clinical variable creation. The search is capped at the request's limit, and the result is kept
 * only if it comes back shorter than that limit. The member parts are fetched in either case.
 */
package com.cyvaro.common.server.processor.clinical;

import com.cyvaro.common.server.processor.RequestProcessor;
import com.cyvaro.common.shared.service.action.GetMemberClinicalVariablesRequest;
import com.cyvaro.common.shared.service.action.GetMemberClinicalVariablesResponse;
import com.mckesson.mhs.cmp.business.MemberManagementController;
import com.mckesson.mhs.cmp.business.UtilizationManagement;
import com.mckesson.mhs.cmp.business.UtilizationManagementController;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.search.ClinicalVariableDescSearchResult;
import com.mckesson.mhs.cmp.dto.shared.search.ClinicalVariableSearchCriteriaDTO;

import java.util.ArrayList;

public class GetMemberClinicalVariablesProcessor implements RequestProcessor<GetMemberClinicalVariablesRequest, GetMemberClinicalVariablesResponse> {
    @Override
    public Class<GetMemberClinicalVariablesRequest> getRequestClass() {
        return GetMemberClinicalVariablesRequest.class;
    }

    @Override
    public GetMemberClinicalVariablesResponse process(UserProfile user, GetMemberClinicalVariablesRequest request)
            throws BusinessException {
        GetMemberClinicalVariablesResponse response = new GetMemberClinicalVariablesResponse();

        // A limit of zero or less means no search is made and the response is only flagged.
        if (request.getLimitToCacheableClinicalVariables() > 0) {
            UtilizationManagement utilizationService = new UtilizationManagementController();
            // get complete list of clinical variables if cacheable size is smaller than limit
            ClinicalVariableSearchCriteriaDTO clinicalVariableSearchCriteria = new ClinicalVariableSearchCriteriaDTO();
            clinicalVariableSearchCriteria.setMaxResults(request.getLimitToCacheableClinicalVariables());
            ArrayList<ClinicalVariableDescSearchResult> clinicalVariables =
                    utilizationService.getClinicalVariableSearchListBySearchCriteria(user, clinicalVariableSearchCriteria);
            // Reaching the limit means the cap may have cut the list short. For example, a limit
            // of 100 with 100 rows returned sets the flag, while 99 rows are sent as the full
            // list.
            if (clinicalVariables.size() < request.getLimitToCacheableClinicalVariables()) {
                response.setClinicalVariablesList(clinicalVariables);
            } else {
                response.setTooManyClinicalVariablesToCache();
            }
        } else {
            response.setTooManyClinicalVariablesToCache();
        }

        // This part runs however the cache check turned out. It uses a separate member management
        // controller, distinct from the utilization service above.
        MemberManagementController memberService = new MemberManagementController();
        response.setMemberClinicalVariablesList(
                memberService.getClinicalVariableListByMemberId(user, request.getMemberId()).getMemberClinicalVariableList());
        response.setClinicalVariableSourceList(memberService.getClinicalVariableSourceList(user));
        return response;
    }

}
