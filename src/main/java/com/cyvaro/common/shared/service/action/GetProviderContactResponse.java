/*
 * Returns the provider's other-contact records for a GetProviderContactRequest.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.providers.ProviderOtherContactDTO;

import java.io.Serializable;
import java.util.List;

public class GetProviderContactResponse extends AbstractResponse implements Serializable
{
    /**
     * Typed as the List interface, unlike the ArrayList fields of the other responses, so any List
     * implementation can be set here.
     */
    private List<ProviderOtherContactDTO> providerContactList;

	public List<ProviderOtherContactDTO> getProviderContactList() {
		return providerContactList;
	}

	public void setProviderContactList(List<ProviderOtherContactDTO> providerContactList) {
		this.providerContactList = providerContactList;
	}

	@Override
	public String toString() {
		return "GetProviderContactResponse [providerContactList=" + providerContactList + "]";
	}

}
