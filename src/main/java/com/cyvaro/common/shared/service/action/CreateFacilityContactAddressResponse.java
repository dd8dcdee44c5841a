/*
 * Response that returns the facility address the call created. It holds that address in a single
 * nullable field on top of AbstractResponse and implements Serializable.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityAddressDTO;

import java.io.Serializable;

public class CreateFacilityContactAddressResponse extends AbstractResponse implements Serializable
{
    private FacilityAddressDTO addedFacilityContactAddress;

    /**
     * @return the addedFacilityContactAddress
     */
    public FacilityAddressDTO getAddedFacilityContactAddress()
    {
        return addedFacilityContactAddress;
    }

    /**
     * @param addedFacilityContactAddress the addedFacilityContactAddress to set
     */
    public void setAddedFacilityContactAddress(FacilityAddressDTO addedFacilityContactAddress)
    {
        this.addedFacilityContactAddress = addedFacilityContactAddress;
    }

    /**
     * @see Object#toString()
     */
    @Override
    public String toString()
    {
        // The label and address appear only when an address is present; with null the result is
        // just the class name and empty brackets.
        return "CreateFacilityContactAddressResponse [" + (addedFacilityContactAddress != null ? "addedFacilityContactAddress=" + addedFacilityContactAddress : "") + "]";
    }
}
