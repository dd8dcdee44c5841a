/*
 * Response returning the provider phone that was added, extending AbstractResponse, with the value
 * set through the setter.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.providers.ProviderPhoneDTO;

import java.io.Serializable;

public class CreateProviderContactPhoneResponse extends AbstractResponse implements  Serializable{

	private ProviderPhoneDTO addedProviderContactPhone;

	public ProviderPhoneDTO getAddedProviderContactPhone() {
		return addedProviderContactPhone;
	}

	public void setAddedProviderContactPhone(final ProviderPhoneDTO addedProviderContactPhone) {
		this.addedProviderContactPhone = addedProviderContactPhone;
	}

	@Override
	public String toString() {
		// A null phone gives empty brackets; otherwise the printed label is
		// "_addedProviderContactPhone", with a leading underscore that the field name lacks.
		return "CreateProviderContactPhoneResponse [" + (addedProviderContactPhone != null ? "_addedProviderContactPhone=" + addedProviderContactPhone : "") + "]";
	}

	
}
