/*
 * Searches the clinical variable list by description text. It copies the request's search text
 * into a fresh criteria object, runs it through the utilization management controller, and logs
 * the term with the number of matches.
 */
package com.cyvaro.common.server.processor.clinical;

import com.cyvaro.common.server.processor.RequestProcessor;
import com.cyvaro.common.shared.service.action.SearchForClinicalVariablesRequest;
import com.cyvaro.common.shared.service.action.SearchForClinicalVariablesResponse;
import com.mckesson.mhs.cmp.business.UtilizationManagementController;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.search.ClinicalVariableSearchCriteriaDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SearchForClinicalVariablesProcessor implements RequestProcessor<SearchForClinicalVariablesRequest, SearchForClinicalVariablesResponse> {
    private final Logger log = LoggerFactory.getLogger(getClass());

    @Override
    public Class<SearchForClinicalVariablesRequest> getRequestClass() {
        return SearchForClinicalVariablesRequest.class;
    }

    @Override
    public SearchForClinicalVariablesResponse process(UserProfile user, SearchForClinicalVariablesRequest request) throws BusinessException {
        UtilizationManagementController service = new UtilizationManagementController();
        // Only the search string is set on these criteria and no maximum result count is applied.
        // The cache-limited lookups in the other clinical processors do set one.
        ClinicalVariableSearchCriteriaDTO searchCriteria = new ClinicalVariableSearchCriteriaDTO();

        searchCriteria.setSearchString(request.getDescriptionSearch());

        SearchForClinicalVariablesResponse response = new SearchForClinicalVariablesResponse();
        response.setClinicalVariables(service.getClinicalVariableSearchListBySearchCriteria(user, searchCriteria));
        // The term is read back from the criteria and the count from the response list, so the log
        // shows what was actually searched and returned.
        log.debug("Searching for Clinical Variable with '{}' resulted in {} records", searchCriteria.getSearchString() ,response.getClinicalVariables().size());
        return response;
    }
}
