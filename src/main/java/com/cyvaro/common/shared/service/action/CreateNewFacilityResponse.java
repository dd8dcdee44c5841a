/*
 * Response that carries one new-facility DTO back, extending AbstractResponse; the field is null
 * until setNewFacilityDTO runs.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.facilities.NewFacilityDTO;

import java.io.Serializable;

public class CreateNewFacilityResponse extends AbstractResponse implements Serializable {
	/**
	 * A fixed stream id keeps serialized forms compatible across builds as long as the field
	 * layout does not change.
	 */
	private static final long serialVersionUID = 6918902565068139681L;
	private NewFacilityDTO newFacilityDTO;

	public NewFacilityDTO getNewFacilityDTO() {
		return newFacilityDTO;
	}

	public void setNewFacilityDTO(final NewFacilityDTO newFacilityDTO) {
		this.newFacilityDTO = newFacilityDTO;
	}

	@Override
	public String toString() {
		return "CreateNewFacilityResponse [newFacilityDTO=" + newFacilityDTO + "]";
	}
	
}
