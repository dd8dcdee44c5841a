package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.providers.ProviderPhoneDTO;

import java.io.Serializable;

/**
 * Response object for a DeleteProviderContactPhoneRequest
 * 
 * 
 */
public class DeleteProviderContactPhoneResponse extends AbstractResponse implements Serializable
{

    /**
     * Null until the setter runs.
     */
    private ProviderPhoneDTO deletedProviderPhoneDTO;

    /**
     * Gets the Provider contact that was just deleted
     */
    public ProviderPhoneDTO getDeletedProviderContactPhone()
    {
        return deletedProviderPhoneDTO;
    }

    /**
     * Sets the Provider contact that was just deleted
     * @param deletedPhone
     */
    public void setDeletedProviderContactPhone( ProviderPhoneDTO deletedPhone )
    {
        deletedProviderPhoneDTO = deletedPhone;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append( "DeleteProviderContactPhoneResponse [" );
        // Skips a null phone, so an unset response prints as "DeleteProviderContactPhoneResponse
        // []".
        if ( deletedProviderPhoneDTO != null )
            builder.append( " deletedProviderPhoneDTO=" ).append( deletedProviderPhoneDTO );
        builder.append( "]" );
        return builder.toString();
    }
}
