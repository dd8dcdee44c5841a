/*
 * Handles a request to add a clinical variable. It creates the variable through the utilization
 * management service, then uses the request's cache limit to decide whether the whole clinical
 * variable list can go back to the caller. With a positive limit it searches with that limit as
 * the maximum result count and attaches the list only when fewer rows come back than the limit.
 * Otherwise the response is flagged as having too many clinical variables to cache. The caller
 * therefore gets either a list known to be complete or that flag.
 */
package com.cyvaro.common.server.processor.clinical;

import com.cyvaro.common.server.processor.RequestProcessor;
import com.cyvaro.common.shared.service.action.CreateClinicalVariableRequest;
import com.cyvaro.common.shared.service.action.CreateClinicalVariableResponse;
import com.mckesson.mhs.cmp.business.UtilizationManagement;
import com.mckesson.mhs.cmp.business.UtilizationManagementController;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.search.ClinicalVariableDescSearchResult;
import com.mckesson.mhs.cmp.dto.shared.search.ClinicalVariableSearchCriteriaDTO;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CreateClinicalVariableProcessor implements RequestProcessor<CreateClinicalVariableRequest, CreateClinicalVariableResponse> {
    private final Logger log = LoggerFactory.getLogger(getClass());

    @Override
    public Class<CreateClinicalVariableRequest> getRequestClass() {
        return CreateClinicalVariableRequest.class;
    }

    @Override
    public CreateClinicalVariableResponse process(UserProfile user, CreateClinicalVariableRequest request) throws BusinessException {
        log.debug("Creating Clinical Variable");
        // A new controller is built on each call, so the processor keeps no state between
        // requests.
        UtilizationManagement service = new UtilizationManagementController();

        CreateClinicalVariableResponse response = new CreateClinicalVariableResponse();
        // The variable is created before the list is read, so a list that fits the limit already
        // includes the new entry.
        response.setAddedClinicalVariable(service.createClinicalVariable(user, request.getClinicalVariable()));


        // A limit of zero or less skips the search entirely and goes straight to the too-many
        // flag.
        if (request.getLimitToCacheableClinicalVariables() > 0) {
            ClinicalVariableSearchCriteriaDTO searchCriteria = new ClinicalVariableSearchCriteriaDTO();
            searchCriteria.setMaxResults(request.getLimitToCacheableClinicalVariables());
            ArrayList<ClinicalVariableDescSearchResult> clinicalVariables =
                    service.getClinicalVariableSearchListBySearchCriteria(user, searchCriteria);
            // The test is strictly less-than because the search is capped at the limit. With a
            // limit of 50, 49 rows must be the whole list, but 50 rows may have been cut off by
            // the cap, so 50 is flagged.
            if (clinicalVariables.size() < request.getLimitToCacheableClinicalVariables()) {
                response.setClinicalVariables(clinicalVariables);
            } else {
                response.setTooManyClinicalVariablesToCache();
            }
        } else {
            response.setTooManyClinicalVariablesToCache();
        }


        return response;
    }
}
