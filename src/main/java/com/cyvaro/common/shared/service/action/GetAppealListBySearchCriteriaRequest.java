/*
 * Requests appeal summaries matching one AppealSearchCriteriaDTO, answered by
 * GetAppealListBySearchCriteriaResponse. The no-argument constructor exists for GWT; the other
 * passes the async callback id to AbstractRequest, and the criteria are then set separately.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.search.AppealSearchCriteriaDTO;

public class GetAppealListBySearchCriteriaRequest extends AbstractRequest<GetAppealListBySearchCriteriaResponse> implements IsSerializable {

	private AppealSearchCriteriaDTO _searchCriteria;

	public GetAppealListBySearchCriteriaRequest() {
		super();// required by GWT
	}

	/**
	 * @param pAsyncCallbackId
	 */
	public GetAppealListBySearchCriteriaRequest(String pAsyncCallbackId) {
		super(pAsyncCallbackId);

	}
	
	public void setSearchCriteria(AppealSearchCriteriaDTO searchCriteria){
		_searchCriteria = searchCriteria;
	}
	
	public AppealSearchCriteriaDTO getSearchCriteria(){
		return _searchCriteria;
	}

	@Override
	public String toString() {
		// Adds the inherited callback id, test flag and retry attempt to the criteria's own string
		// form.
		return "GetAppealListBySearchCriteriaRequest [_searchCriteria="
				+ _searchCriteria + ", getAsyncCallbackId()="
				+ getAsyncCallbackId() + ", isTest()=" + isTest()
				+ ", getRetryAttempt()=" + getRetryAttempt() + "]";
	}
		
}
