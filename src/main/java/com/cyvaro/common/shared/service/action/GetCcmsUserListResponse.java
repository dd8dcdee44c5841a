package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.lookups.CcmsUserLookupDTO;

import java.util.ArrayList;

/**
 * this class contains a list of ccms users from CCMS_USER for the list lookup
 *
 */
public class GetCcmsUserListResponse extends AbstractResponse implements IsSerializable 
{
	private ArrayList<CcmsUserLookupDTO> _ccmsUserList;
		
	/**
	 * empty constructor
	 */
	public GetCcmsUserListResponse()
	{
		// Starts as an empty list so a response with no users never hands back null, unless the
		// setter is given null.
		_ccmsUserList = new ArrayList<CcmsUserLookupDTO>();
	}
	
	/**
	 * @return the ccmsUserList
	 */
	public ArrayList<CcmsUserLookupDTO> getCcmsUserList() {
		return _ccmsUserList;
	}

	/**
	 * @param ccmsUserList the ccmsUserList to set
	 */
	public void setCcmsUserList(ArrayList<CcmsUserLookupDTO> ccmsUserList) {
		this._ccmsUserList = ccmsUserList;
	}

	/**
	 * Prints the whole list with no length cap.
	 */
	@Override
	public String toString() {
		return "GetCcmsUserListResponse ["
					+ "_ccmsUserList=" + _ccmsUserList + "]";
	}

}
