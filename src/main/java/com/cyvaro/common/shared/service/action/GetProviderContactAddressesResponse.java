/*
 * Returns a provider's contact addresses as an ArrayList of address records, null until set, and
 * toString prints that list.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.providers.ProviderAddressDTO;

import java.io.Serializable;
import java.util.ArrayList;

public class GetProviderContactAddressesResponse extends AbstractResponse implements Serializable
{
    /**
     * The getter hands back the stored list itself, so changes made by a caller alter this
     * response's contents.
     */
    private ArrayList<ProviderAddressDTO> providerContactAddressList;

    public ArrayList<ProviderAddressDTO> getProviderContactAddressList()
    {
        return providerContactAddressList;
    }

    public void setProviderContactAddressList(ArrayList<ProviderAddressDTO> providerContactAddressList)
    {
        this.providerContactAddressList = providerContactAddressList;
    }

    @Override
    public String toString()
    {
        return "GetProviderContactAddressesResponse [providerContactAddressList=" + providerContactAddressList + "]";
    }
    
}
