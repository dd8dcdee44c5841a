/*
 * Returns a provider search profile and a facility search profile side by side, each in its own
 * slot, so one response can hold either one, both or neither. The class is final and uses GWT's
 * IsSerializable marker for transport.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.profile.FacilitySearchProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ProviderSearchProfileDTO;

public final class GetProvFacSearchProfileResponse extends AbstractResponse implements IsSerializable
{
    /**
     * Each slot stays null unless its setter runs, so a reader checks the slot that matches the
     * flags set on the request.
     */
    private ProviderSearchProfileDTO providerSearchProfile;
    private FacilitySearchProfileDTO facilitySearchProfile;
    
    public GetProvFacSearchProfileResponse()
    {
        super();
    }
    
    public ProviderSearchProfileDTO getProviderSearchProfile()
    {
        return providerSearchProfile;
    }
    
    public void setProviderSearchProfile(ProviderSearchProfileDTO providerSearchProfile)
    {
        this.providerSearchProfile = providerSearchProfile;
    }
    
    public FacilitySearchProfileDTO getFacilitySearchProfile()
    {
        return facilitySearchProfile;
    }
    
    public void setFacilitySearchProfile(FacilitySearchProfileDTO facilitySearchProfile)
    {
        this.facilitySearchProfile = facilitySearchProfile;
    }

    @Override
    public String toString()
    {
        return "GetProvFacSearchProfileResponse [providerSearchProfile=" + providerSearchProfile + ", facilitySearchProfile=" + facilitySearchProfile + "]";
    }
}
