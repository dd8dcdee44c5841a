package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.ServiceLineItemListDTO;
import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

import java.io.Serializable;

/**
 * Response that carries the line item list back together with the member, filter type and event
 * keys it was built for.
 */
public class GetLineItemListBySearchCriteriaResponse extends
        AbstractResponse
        implements
        Serializable
{
    private ServiceLineItemListDTO _lineItemList;

    @Sensitive
    private String memberId;

    private String filterType;

    private Integer eventSeq;

    /**
     * @return the value of the 'memberId' field.
     */
    public String getMemberId()
    {
        return memberId;
    }

    /**
     * @param memberId
     */
    public void setMemberId(String memberId)
    {
        this.memberId = memberId;
    }

    /**
     * @return the value of the 'filterType' field.
     */
    public String getFilterType()
    {
        return filterType;
    }

    /**
     * @param filterType
     */
    public void setFilterType(String filterType)
    {
        this.filterType = filterType;
    }

    /**
     * @return the value of the 'eventSeq' field.
     */
    public Integer getEventSeq()
    {
        return eventSeq;
    }

    /**
     * @param eventSeq
     */
    public void setEventSeq(Integer eventSeq)
    {
        this.eventSeq = eventSeq;
    }

    /**
     * @return lineItemList of services
     */
    public ServiceLineItemListDTO getLineItemList()
    {
        return _lineItemList;
    }

    /**
     * @param list the line item list; null is replaced by an empty list
     */
    public void setLineItemList(ServiceLineItemListDTO list)
    {
        if (list != null)
        {
            this._lineItemList = list;
        }
        else
        {
            this._lineItemList = new ServiceLineItemListDTO();
        }
    }

}
