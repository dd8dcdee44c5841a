package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.providers.ProviderAddressDTO;

import java.io.Serializable;

/**
 * Response object for a DeleteProviderContactAddressRequest
 *
 */
public class DeleteProviderContactAddressResponse extends AbstractResponse implements Serializable
{

    /**
     * Null until the setter runs.
     */
    private ProviderAddressDTO deletedProviderAddressDTO;

    /**
     * Gets the Provider contact that was just deleted
     */
    public ProviderAddressDTO getDeletedProviderContactAddress()
    {
        return deletedProviderAddressDTO;
    }

    /**
     * Sets the Provider contact that was just deleted
     * @param deletedAddress
     */
    public void setDeletedProviderContactAddress( ProviderAddressDTO deletedAddress )
    {
        deletedProviderAddressDTO = deletedAddress;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append( "DeleteProviderContactAddressResponse [" );
        // A null address is left out, so an empty response prints as
        // "DeleteProviderContactAddressResponse []".
        if ( deletedProviderAddressDTO != null )
            builder.append( " deletedProviderAddressDTO=" ).append( deletedProviderAddressDTO );
        builder.append( "]" );
        return builder.toString();
    }
}
