package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.lookups.CaseManagerLookupDTO;

import java.util.ArrayList;

/************************ 
 * 
 *  This is the response for a getReminderGroupMembersList request
 *
 ************************/
public class GetReminderGroupMemberListResponse
	extends
		AbstractResponse
	implements
		IsSerializable
{
	
	/**
	 * Null when built with the no-argument constructor and before setCaseManagers is called.
	 */
	private ArrayList<CaseManagerLookupDTO> caseManagers;

	/************************ 
	 *  Returns the list of case mangers.
	 *
     * @return The list. May return null.
     ************************/
	public ArrayList<CaseManagerLookupDTO> getCaseManagers()
	{
		return caseManagers;
	}

	/************************ 
	 *  Sets the list of case mangers.
	 *
     * @param caseManagers The list.
     ************************/
	public void setCaseManagers(final ArrayList<CaseManagerLookupDTO> caseManagers)
	{
		// Stores the caller's list instance rather than a copy.
		this.caseManagers = caseManagers;
	}
		
	/**
	* Constructor.
	*/	
	public GetReminderGroupMemberListResponse(ArrayList<CaseManagerLookupDTO> caseManagers)
	{
		// The superclass no-argument constructor still runs implicitly before the list is stored.
		this.caseManagers = caseManagers;
	}
		
	/**
	* Constructor.
	*/	
	public GetReminderGroupMemberListResponse()
	{
		// GWT serialization through IsSerializable needs this no-argument constructor; it leaves
		// the list null.
		super();
	}
		
	/************************ 
	 * Returns string representation.
	 *
     * @return The string representation.
     ************************/
	public String toString()
	{
		return "GetReminderGroupMemberListResponse [caseManagers=" 
			+ caseManagers	+ "]";
	}

}
