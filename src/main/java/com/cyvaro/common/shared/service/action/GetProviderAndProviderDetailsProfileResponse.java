/*
 * Pairs two provider objects in one reply: the provider's details profile and the provider details
 * record itself. Each is set and read through its own accessor pair and stays null until set. The
 * class is the response type named by GetProviderAndProviderDetailsProfileRequest and uses GWT's
 * IsSerializable marker.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.profile.ProviderDetailsProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderDetailsDTO;

public class GetProviderAndProviderDetailsProfileResponse extends AbstractResponse implements IsSerializable
{
    /**
     * The two fields have different types despite their similar names, ProviderDetailsProfileDTO
     * and ProviderDetailsDTO, so the compiler rejects swapped setter arguments.
     */
    private ProviderDetailsProfileDTO providerDetailsProfileDTO;
    private ProviderDetailsDTO provider;
    
    /**
     * @return the providerDetailsProfileDTO
     */
    public ProviderDetailsProfileDTO getProviderDetailsProfileDTO()
    {
        return providerDetailsProfileDTO;
    }

    /**
     * @param providerDetailsProfileDTO the providerDetailsProfileDTO to set
     */
    public void setProviderDetailsProfileDTO(ProviderDetailsProfileDTO providerDetailsProfileDTO)
    {
        this.providerDetailsProfileDTO = providerDetailsProfileDTO;
    }

    /**
     * @return the provider
     */
    public ProviderDetailsDTO getProvider()
    {
        return provider;
    }

    /**
     * @param provider the provider to set
     */
    public void setProvider(ProviderDetailsDTO provider)
    {
        this.provider = provider;
    }

    @Override
    public String toString()
    {
        return "GetProviderAndProviderDetailsProfileResponse [providerDetailsProfileDTO=" + providerDetailsProfileDTO + ", provider=" + provider + "]";
    }
    
}
