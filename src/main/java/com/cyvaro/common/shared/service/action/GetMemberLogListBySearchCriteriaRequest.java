/*
 * Request that carries a member log search criteria object, typed so its reply is
 * GetMemberLogListBySearchCriteriaResponse. Neither constructor sets the criteria, so it is null
 * until setSearchCriteria is called.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.search.MemberLogSearchCriteriaDTO;

public class GetMemberLogListBySearchCriteriaRequest extends AbstractRequest<GetMemberLogListBySearchCriteriaResponse> {
    private MemberLogSearchCriteriaDTO _searchCriteria;

    public GetMemberLogListBySearchCriteriaRequest() {
        super();
    }

    public GetMemberLogListBySearchCriteriaRequest(String asyncCallbackId) {
        super(asyncCallbackId);
    }

    public void setSearchCriteria(MemberLogSearchCriteriaDTO searchCriteria) {
        _searchCriteria = searchCriteria;
    }

    public MemberLogSearchCriteriaDTO getSearchCriteria() {
        return _searchCriteria;
    }

    /**
     * Prints the criteria, then the callback id, test flag and retry count read through the
     * getters inherited from AbstractRequest.
     */
    @Override
    public String toString() {
        return "GetMemberLogListBySearchCriteriaRequest [_searchCriteria=" + _searchCriteria + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()="
                + getRetryAttempt() + "]";
    }

}
