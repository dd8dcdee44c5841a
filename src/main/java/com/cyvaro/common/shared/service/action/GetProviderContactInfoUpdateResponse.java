/*
 * Holds a list of provider contact records for a contact info update reply. Besides extending
 * AbstractResponse and implementing Serializable, it also declares the Action interface typed to
 * itself.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.providers.ProviderContactDTO;

import java.io.Serializable;
import java.util.ArrayList;

public class GetProviderContactInfoUpdateResponse extends AbstractResponse implements Serializable, Action<GetProviderContactInfoUpdateResponse>
{
	private ArrayList<ProviderContactDTO> contactInfo;

	public ArrayList<ProviderContactDTO> getContactInfo()
	{
		return contactInfo;
	}

	public void setContactInfo(ArrayList<ProviderContactDTO> contactInfo)
	{
		this.contactInfo = contactInfo;
	}

	@Override
	public String toString()
	{
		return "GetProviderContactInfoUpdateResponse [contactInfo=" + contactInfo + "]";
	}
}
