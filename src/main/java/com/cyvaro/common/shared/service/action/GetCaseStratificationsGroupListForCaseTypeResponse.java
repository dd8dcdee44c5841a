/*
 * Carries the stratification group lookups back to the client as a GWT RPC response; the setter
 * stores and the getter returns the same list reference, so changes made through either side show
 * in the response.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.lookups.StratGroupLookupDTO;

import java.util.ArrayList;

public final class GetCaseStratificationsGroupListForCaseTypeResponse  extends AbstractResponse implements IsSerializable {

	private ArrayList<StratGroupLookupDTO> _stratificationsGroupList;

	/**
	 * @return the list
	 */
	public ArrayList<StratGroupLookupDTO> getCaseStratificationsGroupList() {
		return _stratificationsGroupList;
	}

	/**
	 * @param list the list to set
	 */
	public void setCaseStratificationsGroupList(final ArrayList<StratGroupLookupDTO> list) {
		_stratificationsGroupList = list;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Prints the whole list through ArrayList's toString, with no cap on its length, or "null"
		// if no list was set.
		return "GetCaseStratificationsGroupListForCaseTypeResponse ["
					+ "stratificationsGroupList=" + _stratificationsGroupList
					+ "]";
	}

}
