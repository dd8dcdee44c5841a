/*
 * Carries one provider other contact DTO as the response to a delete, alongside what
 * AbstractResponse holds. The setter stores the reference unchanged, and the getter and toString
 * read it back.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.providers.ProviderOtherContactDTO;

import java.io.Serializable;

/**
 * Response object for a DeleteProviderOtherContactRequest
 * 
 * 
 */
public class DeleteProviderOtherContactResponse extends AbstractResponse implements Serializable
{

    /**
     * Null until setDeletedProviderContactOtherContact runs; toString leaves the field out while
     * it is null.
     */
    private ProviderOtherContactDTO deletedProviderOtherContactDTO;

    /**
     * Gets the Provider contact that was just deleted
     */
    public ProviderOtherContactDTO getDeletedProviderContactOtherContact()
    {
        return deletedProviderOtherContactDTO;
    }

    /**
     * Sets the Provider contact that was just deleted
     * @param deletedOtherContact
     */
    public void setDeletedProviderContactOtherContact( ProviderOtherContactDTO deletedOtherContact )
    {
        deletedProviderOtherContactDTO = deletedOtherContact;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append( "DeleteProviderOtherContactResponse [" );
        // An unset response prints "DeleteProviderOtherContactResponse []". A set one gets a
        // leading space, as "[ deletedProviderOtherContactDTO=...]".
        if ( deletedProviderOtherContactDTO != null )
            builder.append( " deletedProviderOtherContactDTO=" ).append( deletedProviderOtherContactDTO );
        builder.append( "]" );
        return builder.toString();
    }
}
