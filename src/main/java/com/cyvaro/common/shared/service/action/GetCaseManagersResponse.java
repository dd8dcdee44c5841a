/*
 * Returns a list of case manager lookup entries for a GetCaseManagersRequest. The list starts
 * empty, and the setter replaces it with the list it is given.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.lookups.CaseManagerLookupDTO;

import java.util.ArrayList;

public class GetCaseManagersResponse extends AbstractResponse implements
		IsSerializable
{

	private ArrayList<CaseManagerLookupDTO> _caseManagerList;

	public GetCaseManagersResponse()
	{
		_caseManagerList = new ArrayList<>();
	}

	public ArrayList<CaseManagerLookupDTO> getCaseManagerList()
	{
		return _caseManagerList;
	}

	/**
	 * Named setCaseManagers, not setCaseManagerList, to pair with getCaseManagerList; stores the
	 * argument by reference with no null check, so null passes through to the getter.
	 */
	public void setCaseManagers(ArrayList<CaseManagerLookupDTO> caseManagerList)
	{
		_caseManagerList = caseManagerList;
	}

	@Override
	public String toString()
	{
		// The label printed here is _caseManagers, not the field's name.
		return "GetCaseManagersResponse [_caseManagers=" + _caseManagerList + "]";
	}

}
