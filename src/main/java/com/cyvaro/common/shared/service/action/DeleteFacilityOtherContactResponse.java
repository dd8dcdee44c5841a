/*
 * Carries one facility other contact DTO as the response to a delete, alongside what
 * AbstractResponse holds. The setter stores the reference unchanged, and the getter and toString
 * read it back.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityOtherContactDTO;

import java.io.Serializable;

/**
 * Response object for a DeleteFacilityOtherContactRequest
 * 
 * 
 */
public class DeleteFacilityOtherContactResponse extends AbstractResponse implements Serializable
{

    /**
     * Null until the setter runs; toString leaves the field out while it is null.
     */
    private FacilityOtherContactDTO deletedFacilityOtherContactDTO;

    /**
     * Gets the facility contact that was just deleted
     */
    public FacilityOtherContactDTO getDeletedFacilityContactOtherContact()
    {
        return deletedFacilityOtherContactDTO;
    }

    /**
     * Sets the facility contact that was just deleted
     * @param deletedOtherContact
     */
    public void setDeletedFacilityContactOtherContact( FacilityOtherContactDTO deletedOtherContact )
    {
        deletedFacilityOtherContactDTO = deletedOtherContact;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append( "DeleteFacilityOtherContactResponse [" );
        // An unset response prints "DeleteFacilityOtherContactResponse []". A set one gets a
        // leading space, as "[ deletedFacilityOtherContactDTO=...]".
        if ( deletedFacilityOtherContactDTO != null )
            builder.append( " deletedFacilityOtherContactDTO=" ).append( deletedFacilityOtherContactDTO );
        builder.append( "]" );
        return builder.toString();
    }
}
