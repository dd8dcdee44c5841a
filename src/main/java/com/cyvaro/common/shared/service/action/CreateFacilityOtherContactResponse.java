/*
 * Response that returns the facility's other contact the call created. It keeps that contact in
 * one nullable field on top of AbstractResponse and implements Serializable.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityOtherContactDTO;

import java.io.Serializable;

public class CreateFacilityOtherContactResponse extends AbstractResponse implements Serializable
{

    private FacilityOtherContactDTO addedFacilityOtherContact;

    /**
     * @return the addedFacilityOtherContact
     */
    public FacilityOtherContactDTO getAddedFacilityOtherContact()
    {
        return addedFacilityOtherContact;
    }

    /**
     * @param addedFacilityOtherContact the addedFacilityOtherContact to set
     */
    public void setAddedFacilityOtherContact(FacilityOtherContactDTO addedFacilityOtherContact)
    {
        this.addedFacilityOtherContact = addedFacilityOtherContact;
    }

    /**
     * @see Object#toString()
     */
    @Override
    public String toString()
    {
        // The contact and its label are appended only when non-null; a null contact yields the
        // class name with empty brackets.
        return "CreateFacilityOtherContactResponse [" + (addedFacilityOtherContact != null ? "addedFacilityOtherContact=" + addedFacilityOtherContact : "") + "]";
    }
}
