/*
 * Returns a provider's contact phone records as one ArrayList, which stays null until
 * setProviderContactPhoneList runs.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.providers.ProviderPhoneDTO;

import java.io.Serializable;
import java.util.ArrayList;

public class GetProviderContactPhonesResponse extends AbstractResponse implements Serializable
{
    /**
     * Stored by reference, so the list a caller passes in or reads out is the same object this
     * response holds.
     */
    private ArrayList<ProviderPhoneDTO> providerContactPhoneList;

    public ArrayList<ProviderPhoneDTO> getProviderContactPhoneList()
    {
        return providerContactPhoneList;
    }

    public void setProviderContactPhoneList(ArrayList<ProviderPhoneDTO> providerContactPhoneList)
    {
        this.providerContactPhoneList = providerContactPhoneList;
    }

	@Override
	public String toString()
	{
		return "GetProviderContactPhonesResponse [providerContactPhoneList=" + providerContactPhoneList + "]";
	}
}
