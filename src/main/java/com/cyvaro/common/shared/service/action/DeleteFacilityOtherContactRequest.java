package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityOtherContactDTO;

import java.io.Serializable;

/**
 * The request for Facility Contact, used for the deletion of a facility
 * contact.
 * 
 * 
 */
public class DeleteFacilityOtherContactRequest extends AbstractRequest<DeleteFacilityOtherContactResponse> implements Serializable
{

    /**
     * Stays null until setFacilityOtherContactToDelete is called; the only constructor leaves it
     * unset.
     */
    private FacilityOtherContactDTO facilityOtherContactDTO;

    /**
     * Empty Constructor
     */
    public DeleteFacilityOtherContactRequest()
    {
        super();
    }

    /**
     * Gets the facility contact to delete
     */
    public FacilityOtherContactDTO getFacilityOtherContactToDelete()
    {
        return facilityOtherContactDTO;
    }

    /**
     * Sets the facility contact to delete
     * 
     * @param facilityOtherContact
     */
    public void setFacilityOtherContactToDelete( FacilityOtherContactDTO facilityOtherContact )
    {
    	// Keeps the given reference, null included, without any check.
    	facilityOtherContactDTO = facilityOtherContact;
    }
}
