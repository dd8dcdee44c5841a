package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityOtherContactDTO;

import java.io.Serializable;

/**
 * Request that carries one facility other-contact to create. It relies on the inherited code for
 * its callback setup.
 */
public class CreateFacilityOtherContactRequest extends AbstractRequest<CreateFacilityOtherContactResponse> implements Serializable
{
    private FacilityOtherContactDTO facilityOtherContactDTO;

    /**
     * @return the facility other contact to add
     */
    public FacilityOtherContactDTO getFacilityOtherContactToAdd()
    {
        return facilityOtherContactDTO;
    }

    /**
     * @param dto the facility other contact to add
     */
    public void setFacilityOtherContactToAdd(FacilityOtherContactDTO dto)
    {
        this.facilityOtherContactDTO = dto;
    }
}
