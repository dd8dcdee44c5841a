/*
 * Returns one provider details record for a details info update, null until set. Like the contact
 * info update response, it also declares Action typed to itself.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.providers.ProviderDetailsDTO;

import java.io.Serializable;

public class GetProviderDetailsInfoUpdateResponse extends AbstractResponse implements Serializable, Action<GetProviderDetailsInfoUpdateResponse>
{
	private ProviderDetailsDTO detailsInfo;

	public ProviderDetailsDTO getDetailsInfo()
	{
		return detailsInfo;
	}

	public void setDetailsInfo(ProviderDetailsDTO detailsInfo)
	{
		this.detailsInfo = detailsInfo;
	}

	@Override
	public String toString()
	{
		return "GetProviderDetailsInfoUpdateResponse [detailsInfo=" + detailsInfo + "]";
	}
}
