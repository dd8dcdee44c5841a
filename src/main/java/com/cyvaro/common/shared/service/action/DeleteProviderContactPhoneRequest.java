package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.providers.ProviderPhoneDTO;

import java.io.Serializable;

/**
 * The request for Provider Contact, used for the deletion of a Provider
 * contact.
 * 
 * 
 */
public class DeleteProviderContactPhoneRequest extends AbstractRequest<DeleteProviderContactPhoneResponse> implements Serializable
{

    /**
     * Holds a ProviderPhoneDTO even though the field is named facilityPhoneDTO; null until set.
     */
    private ProviderPhoneDTO facilityPhoneDTO;

    /**
     * Empty Constructor
     */
    public DeleteProviderContactPhoneRequest()
    {
        super();
    }

    /**
     * Gets the Provider contact to delete
     */
    public ProviderPhoneDTO getProviderContactPhoneToDelete()
    {
        return facilityPhoneDTO;
    }

    /**
     * Sets the Provider contact to delete
     * 
     * @param providerPhone
     */
    public void setProviderContactPhoneToDelete( ProviderPhoneDTO providerPhone )
    {
    	// Stores the given reference without a check, so null is kept.
    	facilityPhoneDTO = providerPhone;
    }
}
