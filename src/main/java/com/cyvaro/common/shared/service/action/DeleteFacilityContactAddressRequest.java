package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityAddressDTO;

import java.io.Serializable;

/**
 * The request for Facility Contact, used for the deletion of a facility
 * contact.
 * 
 */
public class DeleteFacilityContactAddressRequest extends AbstractRequest<DeleteFacilityContactAddressResponse> implements Serializable
{

    /**
     * Stays null until setFacilityContactAddressToDelete is called; no constructor takes it.
     */
    private FacilityAddressDTO facilityAddressDTO;

    /**
     * Empty Constructor
     */
    public DeleteFacilityContactAddressRequest()
    {
        super();
    }

    /**
     * Gets the facility contact to delete
     */
    public FacilityAddressDTO getFacilityContactAddressToDelete()
    {
        return facilityAddressDTO;
    }

    /**
     * Sets the facility contact to delete
     * 
     * @param facilityAddress
     */
    public void setFacilityContactAddressToDelete( FacilityAddressDTO facilityAddress )
    {
    	// Stores the reference given, null included; nothing is checked here.
    	facilityAddressDTO = facilityAddress;
    }
}
