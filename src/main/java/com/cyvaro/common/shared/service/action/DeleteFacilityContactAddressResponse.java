package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityAddressDTO;

import java.io.Serializable;

/**
 * Response object for a DeleteFacilityContactAddressRequest
 *
 */
public class DeleteFacilityContactAddressResponse extends AbstractResponse implements Serializable
{

    /**
     * Null until the setter runs.
     */
    private FacilityAddressDTO deletedFacilityAddressDTO;

    /**
     * Gets the facility contact that was just deleted
     */
    public FacilityAddressDTO getDeletedFacilityContactAddress()
    {
        return deletedFacilityAddressDTO;
    }

    /**
     * Sets the facility contact that was just deleted
     * @param deletedAddress
     */
    public void setDeletedFacilityContactAddress( FacilityAddressDTO deletedAddress )
    {
        deletedFacilityAddressDTO = deletedAddress;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append( "DeleteFacilityContactAddressResponse [" );
        // A null address is left out, so an empty response prints as
        // "DeleteFacilityContactAddressResponse []".
        if ( deletedFacilityAddressDTO != null )
            builder.append( " deletedFacilityAddressDTO=" ).append( deletedFacilityAddressDTO );
        builder.append( "]" );
        return builder.toString();
    }
}
