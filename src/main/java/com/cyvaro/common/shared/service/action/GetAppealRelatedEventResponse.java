/*
 * Reply that carries the list of appeal-related event DTOs for a GetAppealRelatedEventRequest; the
 * getter returns the same ArrayList reference the setter stored.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.AppealRelatedEventDTO;

import java.io.Serializable;
import java.util.ArrayList;

public final class GetAppealRelatedEventResponse extends AbstractResponse implements Serializable
{
    /**
     * Starts null, so a reader must handle a response whose list was never set.
     */
    private ArrayList<AppealRelatedEventDTO> _appealRelatedEventList;

    public ArrayList<AppealRelatedEventDTO> getAppealRelatedEventList()
    {
        return _appealRelatedEventList;
    }

    public void setAppealRelatedEventList(ArrayList<AppealRelatedEventDTO> _appealRelatedEventList)
    {
        this._appealRelatedEventList = _appealRelatedEventList;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        return "GetAppealRelatedEventResponse [Event List=" + _appealRelatedEventList + "]";
    }

}
