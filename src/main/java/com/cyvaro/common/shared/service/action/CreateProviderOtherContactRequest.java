/*
 * Request carrying one provider other-contact DTO, typed to expect
 * CreateProviderOtherContactResponse. It has no constructor or toString of its own, so the DTO is
 * supplied only through setProviderOtherContactToAdd.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.providers.ProviderOtherContactDTO;

import java.io.Serializable;

public class CreateProviderOtherContactRequest extends AbstractRequest<CreateProviderOtherContactResponse> implements Serializable{

	private ProviderOtherContactDTO providerOtherContactDTO;

	public ProviderOtherContactDTO getProviderOtherContactToAdd() {
		return providerOtherContactDTO;
	}

	public void setProviderOtherContactToAdd(final ProviderOtherContactDTO providerOtherContactDTO) {
		this.providerOtherContactDTO = providerOtherContactDTO;
	}
	
}
