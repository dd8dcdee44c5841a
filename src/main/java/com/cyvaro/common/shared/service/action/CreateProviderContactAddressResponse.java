/*
 * Response returning the provider address that was added, extending AbstractResponse; the address
 * is set through the setter and may be null.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.providers.ProviderAddressDTO;

import java.io.Serializable;

public class CreateProviderContactAddressResponse extends AbstractResponse implements  Serializable{

	private ProviderAddressDTO addedProviderContactAddress;

	public ProviderAddressDTO getAddedProviderContactAddress() {
		return addedProviderContactAddress;
	}

	public void setAddedProviderContactAddress(final ProviderAddressDTO addedProviderContactAddress) {
		this.addedProviderContactAddress = addedProviderContactAddress;
	}

	@Override
	public String toString() {
		// When the address is null, the output is "CreateProviderContactAddressResponse []".
		// Otherwise the label starts with a space, as in "[ addedProviderContactAddress=...]".
		return "CreateProviderContactAddressResponse [" + (addedProviderContactAddress != null ? " addedProviderContactAddress=" + addedProviderContactAddress : "") + "]";
	}
	
}
