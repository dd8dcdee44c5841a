/*
 * Carries a list of event history entries to the client and is marked for both Java and GWT
 * serialization.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.events.EventHistoryDTO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * this class contains list of event history
 *
 */
public class GetEventHistoryResponse extends AbstractResponse implements Serializable, IsSerializable
{
	private ArrayList<EventHistoryDTO> _eventHistoryList;
		
	/**
	 * empty constructor
	 */
	public GetEventHistoryResponse()
	{
		// Starting with an empty list means the getter returns null only if setEventHistoryList is
		// given null.
		_eventHistoryList = new ArrayList<EventHistoryDTO>();
	}
	
	/**
	 * @return the eventHistoryList
	 */
	public ArrayList<EventHistoryDTO> getEventHistoryList()
	{
		return _eventHistoryList;
	}

	/**
	 * @param eventHistoryList the eventHistoryList to set
	 */
	public void setEventHistoryList(ArrayList<EventHistoryDTO> eventHistoryList)
	{
		this._eventHistoryList = eventHistoryList;
	}

	
	@Override
	public String toString()
	{
		// Logs at most ten entries: a list of 40 prints its first ten, a list of 4 prints all
		// four, and a null list prints "null".
		final int maxLen = 10;
		return "GetEventHistoryResponse ["
					+ "_eventHistoryList="
					+ (_eventHistoryList != null ? _eventHistoryList.subList(0, Math.min(_eventHistoryList.size(), maxLen)) : null)	+ "]";
	}
}
