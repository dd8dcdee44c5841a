/*
 * Reply holding a facility's contact addresses as a list of address DTOs, which is set and read by
 * reference with no copying.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityAddressDTO;

import java.io.Serializable;
import java.util.ArrayList;

public class GetFacilityContactAddressesResponse extends AbstractResponse implements Serializable {

	private ArrayList<FacilityAddressDTO> facilityContactAddressList;

	public ArrayList<FacilityAddressDTO> getFacilityContactAddressList() {
		return facilityContactAddressList;
	}

	public void setFacilityContactAddressList(
			ArrayList<FacilityAddressDTO> facilityContactAddressList) {
		this.facilityContactAddressList = facilityContactAddressList;
	}

	@Override
	public String toString() {
		// Concatenation prints the whole list, or null when unset, with no length cap.
		return "GetFacilityContactAddressResponse [facilityContactAddressList="
				+ facilityContactAddressList + "]";
	}

}
