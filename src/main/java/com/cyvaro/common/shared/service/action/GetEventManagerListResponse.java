package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagerLookupDTO;

import java.util.ArrayList;

/**
 * this class contains a list of employee/ccms users and groups
 *
 */
public class GetEventManagerListResponse extends AbstractResponse implements IsSerializable 
{
	private ArrayList<EventManagerLookupDTO> _eventManagerList;
		
	/**
	 * empty constructor
	 */
	public GetEventManagerListResponse()
	{
		// Starts as an empty list so a response with no managers does not return null unless the
		// setter is given null.
		_eventManagerList = new ArrayList<EventManagerLookupDTO>();
	}
	
	
	/**
	 * @return the eventManagerList
	 */
	public ArrayList<EventManagerLookupDTO> getEventManagerList() {
		return _eventManagerList;
	}


	/**
	 * @param eventManagerList the eventManagerList to set
	 */
	public void setEventManagerList(
			ArrayList<EventManagerLookupDTO> eventManagerList) {
		this._eventManagerList = eventManagerList;
	}


	@Override
	public String toString() {
		// The printed label and field name read as the ccms user response rather than this class.
		return "GetCcmsUserListResponse ["
					+ "_ccmsUserList=" + _eventManagerList + "]";
	}

}
