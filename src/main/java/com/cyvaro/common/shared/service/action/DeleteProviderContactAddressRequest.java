package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.providers.ProviderAddressDTO;

import java.io.Serializable;

/**
 * The request for Provider Contact, used for the deletion of a Provider
 * contact.
 * 
 */
public class DeleteProviderContactAddressRequest extends AbstractRequest<DeleteProviderContactAddressResponse> implements Serializable
{

    /**
     * Stays null until setProviderContactAddressToDelete is called.
     */
    private ProviderAddressDTO providerAddressDTO;

    /**
     * Empty Constructor
     */
    public DeleteProviderContactAddressRequest()
    {
        super();
    }

    /**
     * Gets the Provider contact to delete
     */
    public ProviderAddressDTO getProviderContactAddressToDelete()
    {
        return providerAddressDTO;
    }

    /**
     * Sets the Provider contact to delete
     * 
     * @param providerAddress
     */
    public void setProviderContactAddressToDelete( ProviderAddressDTO providerAddress )
    {
    	// Stores the reference given, null included.
    	providerAddressDTO = providerAddress;
    }
}
