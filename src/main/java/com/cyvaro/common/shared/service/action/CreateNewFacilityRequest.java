/*
 * Request holding one new-facility DTO and typed through AbstractRequest to expect a
 * CreateNewFacilityResponse; no constructor takes the DTO, so it is supplied only through the
 * setter.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.facilities.NewFacilityDTO;

public class CreateNewFacilityRequest extends AbstractRequest<CreateNewFacilityResponse>{
	private static final long serialVersionUID = 2566298387018046754L;
	private NewFacilityDTO newFacility;
	
	public NewFacilityDTO getNewFacility() {
		return newFacility;
	}

	public void setNewFacility(final NewFacilityDTO newFacility) {
		this.newFacility = newFacility;
	}

	@Override
	public String toString() {
		// A facility that was never set prints as "newFacility=null".
		return "CreateNewFacilityRequest [newFacility=" + newFacility + "]";
	}
	
}
