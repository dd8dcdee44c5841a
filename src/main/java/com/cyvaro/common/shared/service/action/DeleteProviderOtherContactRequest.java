package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.providers.ProviderOtherContactDTO;

import java.io.Serializable;

/**
 * The request for Provider Contact, used for the deletion of a Provider
 * contact.
 * 
 * 
 */
public class DeleteProviderOtherContactRequest extends AbstractRequest<DeleteProviderOtherContactResponse> implements Serializable
{

    /**
     * Stays null until setProviderOtherContactToDelete is called; the only constructor leaves it
     * unset.
     */
    private ProviderOtherContactDTO providerOtherContactDTO;

    /**
     * Empty Constructor
     */
    public DeleteProviderOtherContactRequest()
    {
        super();
    }

    /**
     * Gets the Provider contact to delete
     */
    public ProviderOtherContactDTO getProviderOtherContactToDelete()
    {
        return providerOtherContactDTO;
    }

    /**
     * Sets the Provider contact to delete
     * 
     * @param providerOtherContact
     */
    public void setProviderOtherContactToDelete( ProviderOtherContactDTO providerOtherContact )
    {
    	// Keeps the given reference without a check, null included.
    	providerOtherContactDTO = providerOtherContact;
    }
}
