package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.providers.ProviderOtherContactDTO;
import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

public class UpdateProviderOtherContactInfoRequest extends AbstractRequest<UpdateProviderOtherContactInfoResponse>
{
	private int userId;

	@Sensitive
	private ProviderOtherContactDTO	dto;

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
	public ProviderOtherContactDTO getDto()
	{
		return dto;
	}

	/**
	 * @param dto
	 *            the dto to set
	 */
	public void setProviderOtherContactInfoToUpdate(ProviderOtherContactDTO dto)
	{
		this.dto = dto;
	}

	@Override
	public String toString()
	{
		// Only the DTO is printed, labelled "contactInfo". userId is left out.
		return "UpdateProviderOtherContactInfoRequest [contactInfo=" + dto + "]";
	}

}
