/*
 * Carries one assessment search-criteria object for a request typed to
 * GetCaseAssessmentListBySearchCriteriaResponse. The criteria are set after construction and read
 * back unchanged; the constructor taking a callback id only passes it to AbstractRequest.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.search.AssessmentSearchCriteriaDTO;

public class GetCaseAssessmentListBySearchCriteriaRequest extends AbstractRequest<GetCaseAssessmentListBySearchCriteriaResponse>
{
	/**
	 * Stored by reference and null until setSearchCriteria runs.
	 */
	private AssessmentSearchCriteriaDTO _searchCriteria;
	
    public GetCaseAssessmentListBySearchCriteriaRequest()
    {
    }
    
    public GetCaseAssessmentListBySearchCriteriaRequest(String asyncCallbackId)
    {
    	super(asyncCallbackId);
    }
    
    public void setSearchCriteria(AssessmentSearchCriteriaDTO searchCriteria)
    {
    	_searchCriteria = searchCriteria;
    }
    
    public AssessmentSearchCriteriaDTO getSearchCriteria()
    {
    	return _searchCriteria;
    }

	@Override
	public String toString()
	{
		// Adds the callback id, test flag and retry attempt inherited from AbstractRequest, so log
		// lines show which call and which retry they belong to.
		return "GetCaseAssessmentListBySearchCriteriaRequest [_searchCriteria=" + _searchCriteria
				+ ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest()
				+ ", getRetryAttempt()=" + getRetryAttempt() + "]";
	}


    
}
