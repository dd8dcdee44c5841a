package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityPhoneDTO;

import java.io.Serializable;

/**
 * Response object for a DeleteFacilityContactPhoneRequest
 * 
 * 
 */
public class DeleteFacilityContactPhoneResponse extends AbstractResponse implements Serializable
{

    /**
     * Null until the setter runs.
     */
    private FacilityPhoneDTO deletedFacilityPhoneDTO;

    /**
     * Gets the facility contact that was just deleted
     */
    public FacilityPhoneDTO getDeletedFacilityContactPhone()
    {
        return deletedFacilityPhoneDTO;
    }

    /**
     * Sets the facility contact that was just deleted
     * @param deletedPhone
     */
    public void setDeletedFacilityContactPhone( FacilityPhoneDTO deletedPhone )
    {
        deletedFacilityPhoneDTO = deletedPhone;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append( "DeleteFacilityContactPhoneResponse [" );
        // Skips a null phone, so an unset response prints as "DeleteFacilityContactPhoneResponse
        // []".
        if ( deletedFacilityPhoneDTO != null )
            builder.append( " deletedFacilityPhoneDTO=" ).append( deletedFacilityPhoneDTO );
        builder.append( "]" );
        return builder.toString();
    }
}
