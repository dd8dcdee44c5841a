/*
 * Response returning the provider phone record after an update, with outcome status inherited from
 * AbstractResponse.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.providers.ProviderPhoneDTO;

import java.io.Serializable;

public class UpdateProviderContactPhoneResponse extends AbstractResponse implements Serializable
{

	/**
	 * Read through getUpdatedContactPhone but written through setUpdatedPhone; the two names
	 * differ, so look for both when tracing the value.
	 */
	private ProviderPhoneDTO	updatedPhone;

	/**
	 * @return the updatedPhone
	 */
	public ProviderPhoneDTO getUpdatedContactPhone()
	{
		return updatedPhone;
	}

	/**
	 * @param updatedPhone the updatedPhone to set
	 */
	public void setUpdatedPhone(ProviderPhoneDTO updatedPhone)
	{
		this.updatedPhone = updatedPhone;
	}

	@Override
	public String toString()
	{
		return "UpdateProviderContactPhoneResponse [updatedPhone=" + updatedPhone + "]";
	}
}
