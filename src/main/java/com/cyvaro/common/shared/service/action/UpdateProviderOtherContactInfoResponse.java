/*
 * Response returning the provider's other-contact record after an update, with status from
 * AbstractResponse.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.providers.ProviderOtherContactDTO;

import java.io.Serializable;

public class UpdateProviderOtherContactInfoResponse extends AbstractResponse implements Serializable
{
	private ProviderOtherContactDTO contactInfo;

	/**
	 * @return the contactInfo
	 */
	public ProviderOtherContactDTO getContactInfo()
	{
		return contactInfo;
	}

	/**
	 * @param contactInfo the contactInfo to set
	 */
	public void setContactInfo(ProviderOtherContactDTO contactInfo)
	{
		this.contactInfo = contactInfo;
	}

	@Override
	public String toString() {
		// Log text starts with the label UpdateProviderOtherContactInfoUpdateResponse, so search
		// logs for that string rather than the class name.
		return "UpdateProviderOtherContactInfoUpdateResponse [contactInfo=" + contactInfo + "]";
	}
}
