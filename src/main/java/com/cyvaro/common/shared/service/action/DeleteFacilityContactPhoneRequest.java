package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityPhoneDTO;

import java.io.Serializable;

/**
 * The request for Facility Contact, used for the deletion of a facility
 * contact.
 * 
 * 
 */
public class DeleteFacilityContactPhoneRequest extends AbstractRequest<DeleteFacilityContactPhoneResponse> implements Serializable
{

    /**
     * Stays null until setFacilityContactPhoneToDelete is called; no constructor sets it.
     */
    private FacilityPhoneDTO facilityPhoneDTO;

    /**
     * Empty Constructor
     */
    public DeleteFacilityContactPhoneRequest()
    {
        super();
    }

    /**
     * Gets the facility contact to delete
     */
    public FacilityPhoneDTO getFacilityContactPhoneToDelete()
    {
        return facilityPhoneDTO;
    }

    /**
     * Sets the facility contact to delete
     * 
     * @param facilityPhone
     */
    public void setFacilityContactPhoneToDelete( FacilityPhoneDTO facilityPhone )
    {
    	// Stores the given reference without a check, so null is kept.
    	facilityPhoneDTO = facilityPhone;
    }
}
