package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityPhoneDTO;

import java.io.Serializable;

/**
 * Request that carries one facility phone to create. Unlike the response, this class does not
 * override toString.
 */
public class CreateFacilityContactPhoneRequest extends AbstractRequest<CreateFacilityContactPhoneResponse> implements Serializable
{
    private FacilityPhoneDTO facilityPhoneDTO;

    /**
     * @return the facility phone to add
     */
    public FacilityPhoneDTO getFacilityPhoneToAdd()
    {
        return facilityPhoneDTO;
    }

    /**
     * @param dto the facility phone to add
     */
    public void setFacilityPhoneToAdd(FacilityPhoneDTO dto)
    {
        this.facilityPhoneDTO = dto;
    }
}
