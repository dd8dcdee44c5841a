/*
 * Reply holding a facility's contact phone numbers as a list of phone DTOs, which is set and read
 * by reference with no copying.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityPhoneDTO;

import java.io.Serializable;
import java.util.ArrayList;

public class GetFacilityContactPhonesResponse extends AbstractResponse implements Serializable {
	
	
	private ArrayList<FacilityPhoneDTO> facilityContactPhoneList;
	
	public ArrayList<FacilityPhoneDTO> getFacilityContactPhoneList() {
		return facilityContactPhoneList;
	}


	public void setFacilityContactPhoneList(
			ArrayList<FacilityPhoneDTO> facilityContactPhoneList) {
		this.facilityContactPhoneList = facilityContactPhoneList;
	}

	

	@Override
	public String toString() {
		// Concatenation prints every entry, or null when unset, so a long list gives a long
		// string.
		return "GetFacilityContactPhonesResponse [facilityContactPhoneList="
				+ facilityContactPhoneList + "]";
	}

}
