/*
 * Request carrying one provider address DTO, typed to expect CreateProviderContactAddressResponse.
 * The accessors are named for the address to add, and the class inherits its toString.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.providers.ProviderAddressDTO;

import java.io.Serializable;

public class CreateProviderContactAddressRequest extends AbstractRequest<CreateProviderContactAddressResponse> implements Serializable{

	private ProviderAddressDTO providerAddressDTO;

	public ProviderAddressDTO getProviderAddressToAdd() {
		return providerAddressDTO;
	}

	public void setProviderAddressToAdd(final ProviderAddressDTO providerAddressDTO) {
		this.providerAddressDTO = providerAddressDTO;
	}
	
}
