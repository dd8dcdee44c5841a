/*
 * Reply carrying one facility's details DTO, set and returned by reference and printed through the
 * DTO's own toString.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityDetailsDTO;

import java.io.Serializable;

public class GetFacilityResponse extends AbstractResponse implements Serializable {

	private FacilityDetailsDTO facility;

	public FacilityDetailsDTO getFacility() {
		return facility;
	}

	public void setFacility(FacilityDetailsDTO facility) {
		this.facility = facility;
	}

	@Override
	public String toString() {
		return "GetFacilityResponse [facility=" + facility + "]";
	}
	
	
}
