/*
 * A request for a list of service line items that combines a ServiceLineItemSearchCriteria object
 * with a list of Filter entries, a sort key, a member id and an event sequence number, with
 * GetLineItemListBySearchCriteriaResponse as its typed result. All fields are plain mutable
 * properties set after construction, and only the callback id goes through a constructor.
 */
package com.cyvaro.common.shared.service.action;

import com.cyvaro.common.shared.model.Filter;
import com.mckesson.mhs.cmp.dto.shared.search.ServiceLineItemSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

import java.util.ArrayList;

public class GetLineItemListBySearchCriteriaRequest extends
        AbstractRequest<GetLineItemListBySearchCriteriaResponse>
{
    private ServiceLineItemSearchCriteria _searchCriteria;
    /**
     * Starts as an empty list so getCriteria returns a non-null list on a new request; setCriteria
     * replaces the reference and can set it to null.
     */
    private ArrayList<Filter> _criteria = new ArrayList<>();
    private String _sortBy;
    @Sensitive
    private String _memberId;
    private Integer _eventSeq;

    public GetLineItemListBySearchCriteriaRequest()
    {
        // for serialization
    }

    public GetLineItemListBySearchCriteriaRequest(String asyncCallbackId)
    {
        super(asyncCallbackId);
    }

    /**
     * @return the _eventSeq
     */
    public Integer getEventSeq()
    {
        return _eventSeq;
    }

    /**
     * 
     * @param eventSeq
     */
    public void setEventSeq(Integer eventSeq)
    {
        this._eventSeq = eventSeq;
    }

    /**
     * @return the _memberId
     */
    public String getMemberId()
    {
        return _memberId;
    }

    /**
     * 
     * @param memberId
     */
    public void setMemberId(String memberId)
    {
        this._memberId = memberId;
    }

    public void setSearchCriteria(ServiceLineItemSearchCriteria searchCriteria)
    {
        this._searchCriteria = searchCriteria;
    }

    public ServiceLineItemSearchCriteria getSearchCriteria()
    {
        return this._searchCriteria;
    }

    /**
     * @return the _criteria
     */
    public ArrayList<Filter> getCriteria()
    {
        // Returns the stored list itself, so a caller that adds filters to it changes this
        // request.
        return _criteria;
    }

    /**
     * @param _criteria
     *            the _criteria to set
     */
    public void setCriteria(ArrayList<Filter> _criteria)
    {
        this._criteria = _criteria;
    }

    /**
     * @return the _sortBy
     */
    public String getSortBy()
    {
        return _sortBy;
    }

    /**
     * @param _sortBy
     *            the _sortBy to set
     */
    public void setSortBy(String _sortBy)
    {
        this._sortBy = _sortBy;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Logs at most the first five filters: with 12 filters, subList(0, min(12, 5)) shows
        // indexes 0 to 4, and a null list prints as null.
        int maxLen = 5;
        return "GetLineItemListBySearchCriteriaRequest [_searchCriteria="
                + _searchCriteria
                + ", _criteria="
                + (_criteria != null ? _criteria.subList(0,
                        Math.min(_criteria.size(), maxLen)) : null)
                + ", _sortBy=" + _sortBy + ", _memberId=" + _memberId
                + ", _eventSeq=" + _eventSeq + ", getAsyncCallbackId()="
                + getAsyncCallbackId() + ", isTest()=" + isTest()
                + ", getRetryAttempt()=" + getRetryAttempt() + "]";
    }

}
