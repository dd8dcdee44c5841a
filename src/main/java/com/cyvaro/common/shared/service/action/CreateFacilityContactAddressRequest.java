package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityAddressDTO;

import java.io.Serializable;

/**
 * Request that carries one facility contact address to create. It has no constructor or toString
 * of its own, so both come from the inherited code.
 */
public class CreateFacilityContactAddressRequest extends AbstractRequest<CreateFacilityContactAddressResponse> implements Serializable
{
    private FacilityAddressDTO facilityAddressDTO;

    /**
     * @return the facility address to add
     */
    public FacilityAddressDTO getFacilityAddressToAdd()
    {
        return facilityAddressDTO;
    }

    /**
     * @param dto the facility address to add
     */
    public void setFacilityAddressToAdd(FacilityAddressDTO dto)
    {
        this.facilityAddressDTO = dto;
    }
}
