/*
 * Response that returns the facility phone the call created. The phone sits in one nullable field
 * added to AbstractResponse, and the class implements Serializable.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityPhoneDTO;

import java.io.Serializable;

public class CreateFacilityContactPhoneResponse extends AbstractResponse implements Serializable
{

    private FacilityPhoneDTO addedFacilityContactPhone;

    /**
     * @return the addedFacilityContactPhone
     */
    public FacilityPhoneDTO getAddedFacilityContactPhone()
    {
        return addedFacilityContactPhone;
    }

    /**
     * @param addedFacilityContactPhone the addedFacilityContactPhone to set
     */
    public void setAddedFacilityContactPhone(FacilityPhoneDTO addedFacilityContactPhone)
    {
        this.addedFacilityContactPhone = addedFacilityContactPhone;
    }

    /**
     * @see Object#toString()
     */
    @Override
    public String toString()
    {
        // The label and phone print only when a phone is set; otherwise the result is the class
        // name followed by empty brackets.
        return "CreateFacilityContactPhoneResponse [" + (addedFacilityContactPhone != null ? "_addedFacilityContactPhone=" + addedFacilityContactPhone : "") + "]";
    }

}
