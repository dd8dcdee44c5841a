/*
 * Wraps one review search criteria object as an action whose reply is
 * GetReviewListBySearchCriteriaResponse. It implements Action and IsSerializable directly instead
 * of extending AbstractRequest, so it has no callback id, test flag or retry count.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.search.ReviewSearchCriteriaDTO;

public class GetReviewListBySearchCriteriaRequest implements IsSerializable, Action<GetReviewListBySearchCriteriaResponse>
{
	private ReviewSearchCriteriaDTO _searchCriteria;

    /**
     * @param searchCriteria
     */
    public void setSearchCriteria(ReviewSearchCriteriaDTO searchCriteria)
    {
		_searchCriteria = searchCriteria;
    }    

	/**
	 * @return the searchCriteria
	 */
	public ReviewSearchCriteriaDTO getSearchCriteria()
    {
    	return _searchCriteria;
    }

	@Override
    public String toString()
    {
	    // When the criteria are null this prints "GetReviewListBySearchCriteriaRequest []".
	    return "GetReviewListBySearchCriteriaRequest [" + (_searchCriteria != null ? "_searchCriteria=" + _searchCriteria : "") + "]";
    }
}
