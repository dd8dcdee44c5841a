/*
 * Returns the case managers found for a review group member request. The list comes from either
 * the list constructor or the setter and is stored as given.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.lookups.CaseManagerLookupDTO;

import java.util.ArrayList;

public class GetReviewGroupMembersListResponse extends AbstractResponse implements IsSerializable
{
    private ArrayList<CaseManagerLookupDTO> caseManagers;

    public ArrayList<CaseManagerLookupDTO> getCaseManagers()
    {
        return caseManagers;
    }

    public void setCaseManagers(ArrayList<CaseManagerLookupDTO> caseManagers)
    {
        this.caseManagers = caseManagers;
    }  

    public GetReviewGroupMembersListResponse(ArrayList<CaseManagerLookupDTO> caseManagers)
    {
        this.caseManagers = caseManagers;
    }
    
	/**
	 * Leaves the list null until setCaseManagers is called.
	 */
	public GetReviewGroupMembersListResponse() {}

	@Override
	public String toString() {
		// Prints the whole list with no cap.
		return "GetReviewGroupMembersListResponse [caseManagers=" + caseManagers + "]";
	}    
}
