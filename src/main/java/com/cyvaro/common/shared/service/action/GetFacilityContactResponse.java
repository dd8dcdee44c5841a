/*
 * Reply carrying a facility's other contacts as a list held by reference; it stays null if the
 * setter is never called.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityOtherContactDTO;

import java.io.Serializable;
import java.util.List;

public class GetFacilityContactResponse extends AbstractResponse implements Serializable {

	private List<FacilityOtherContactDTO> facilityContactList;

	public List<FacilityOtherContactDTO> getFacilityContactList() {
		return facilityContactList;
	}

	public void setFacilityContactList(
			List<FacilityOtherContactDTO> facilityContactList) {
		this.facilityContactList = facilityContactList;
	}

	@Override
	public String toString() {
		// Prints the full list with no length cap.
		return "GetFacilityContactResponse [facilityContactList="
				+ facilityContactList + "]";
	}
	
	
}
