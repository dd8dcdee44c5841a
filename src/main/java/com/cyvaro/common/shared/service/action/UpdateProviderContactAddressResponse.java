/*
 * Response returning the provider address after an update, alongside the status kept by
 * AbstractResponse.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.providers.ProviderAddressDTO;

import java.io.Serializable;

public class UpdateProviderContactAddressResponse extends AbstractResponse implements Serializable
{
	/**
	 * Exposed as getUpdatedContactAddress and setUpdatedContactAddress; it is null until set,
	 * which toString prints as updatedAddress=null.
	 */
	private ProviderAddressDTO			updatedAddress;

	/**
	 * @return the updatedAddress
	 */
	public ProviderAddressDTO getUpdatedContactAddress()
	{
		return updatedAddress;
	}

	/**
	 * @param updatedAddress
	 *            the updatedAddress to set
	 */
	public void setUpdatedContactAddress(ProviderAddressDTO updatedAddress)
	{
		this.updatedAddress = updatedAddress;
	}

	@Override
	public String toString()
	{
		return "UpdateProviderContactAddressResponse [updatedAddress=" + updatedAddress + "]";
	}

}
