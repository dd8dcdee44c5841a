/*
 * Carries a user id and a provider details record as an Action typed to
 * GetProviderDetailsInfoUpdateResponse. It implements Action directly rather than extending
 * AbstractRequest, and it has no toString of its own.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.providers.ProviderDetailsDTO;

import java.io.Serializable;

public class GetProviderDetailsInfoUpdateRequest implements Serializable, Action<GetProviderDetailsInfoUpdateResponse>
{
	private int userId;
	private ProviderDetailsDTO dto;

	public int getUserId()
	{
		return userId;
	}

	public void setUserId(int userId)
	{
		this.userId = userId;
	}

	public ProviderDetailsDTO getDto()
	{
		return dto;
	}

	public void setDto(ProviderDetailsDTO dto)
	{
		this.dto = dto;
	}
}
