/*
 * Request carrying one provider phone DTO, typed to expect CreateProviderContactPhoneResponse. The
 * field is reached only through the ProviderPhoneToAdd accessors, and the class has no toString of
 * its own.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.providers.ProviderPhoneDTO;

import java.io.Serializable;

public class CreateProviderContactPhoneRequest extends AbstractRequest<CreateProviderContactPhoneResponse> implements Serializable{

	private ProviderPhoneDTO providerPhoneDTO;

	public ProviderPhoneDTO getProviderPhoneToAdd() {
		return providerPhoneDTO;
	}

	public void setProviderPhoneToAdd(final ProviderPhoneDTO providerPhoneDTO) {
		this.providerPhoneDTO = providerPhoneDTO;
	}
	
}
