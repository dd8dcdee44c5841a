/*
 * Request carrying a provider address to update and the id of the user making the change, answered
 * by UpdateProviderContactAddressResponse.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.providers.ProviderAddressDTO;
import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

public class UpdateProviderContactAddressRequest extends AbstractRequest<UpdateProviderContactAddressResponse>
{
	private int userId;

	@Sensitive
	private ProviderAddressDTO dto;

	public int getUserId()
	{
		return userId;
	}

	public void setUserId(int userId)
	{
		this.userId = userId;
	}

	/**
	 * @return the providerContactAddressToUpdate
	 */
	public ProviderAddressDTO getProviderAddressToUpdate()
	{
		return dto;
	}

	/**
	 * @param dto
	 *            the providerContactAddressToUpdate to set
	 */
	public void setProviderContactAddressToUpdate(ProviderAddressDTO dto)
	{
		this.dto = dto;
	}
}
