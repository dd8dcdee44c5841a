/*
 * Response returning the other-contact entry that was added, on top of AbstractResponse's state,
 * filled through the setter.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.providers.ProviderOtherContactDTO;

import java.io.Serializable;

public class CreateProviderOtherContactResponse extends AbstractResponse implements Serializable {

	private ProviderOtherContactDTO addedProviderOtherContact;

	public ProviderOtherContactDTO getAddedProviderOtherContact() {
		return addedProviderOtherContact;
	}

	public void setAddedProviderOtherContact(final ProviderOtherContactDTO addedProviderOtherContact) {
		this.addedProviderOtherContact = addedProviderOtherContact;
	}

	@Override
	public String toString() {
		// Leaves the field out when it is null, printing "CreateProviderOtherContactResponse []".
		// Otherwise it prints "addedProviderOtherContact=" followed by the DTO's own toString.
		return "CreateProviderOtherContactResponse [" + (addedProviderOtherContact != null ? "addedProviderOtherContact=" + addedProviderOtherContact : "") + "]";
	}
	
}
