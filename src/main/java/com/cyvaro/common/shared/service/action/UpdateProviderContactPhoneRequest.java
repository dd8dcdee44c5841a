package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.providers.ProviderPhoneDTO;
import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

public class UpdateProviderContactPhoneRequest extends AbstractRequest<UpdateProviderContactPhoneResponse>
{

	private int userId;

	@Sensitive
	private ProviderPhoneDTO dto;

	/**
	 * @return the userId
	 */
	public int getUserId()
	{
		return userId;
	}

	/**
	 * @param userId
	 *            the userId to set
	 */
	public void setUserId(int userId)
	{
		this.userId = userId;
	}

	/**
	 * @return the dto
	 */
	public ProviderPhoneDTO getProviderPhoneToUpdate()
	{
		return dto;
	}

	/**
	 * @param dto
	 *            the dto to set
	 */
	public void setProviderPhoneToUpdate(ProviderPhoneDTO dto)
	{
		this.dto = dto;
	}

}
