/*
 * Carries one provider details profile DTO back to the caller as a serializable response built on
 * AbstractResponse; equals, hashCode and toString look only at that DTO, so two responses holding
 * equal DTOs, or both holding null, compare equal and hash alike.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.profile.ProviderDetailsProfileDTO;

import java.io.Serializable;

public class GetProviderDetailsProfileResponse extends AbstractResponse implements Serializable
{
    private ProviderDetailsProfileDTO providerDetailsProfileDTO;

    public ProviderDetailsProfileDTO getProviderDetailsProfileDTO()
    {
        return providerDetailsProfileDTO;
    }

    public void setProviderDetailsProfileDTO(ProviderDetailsProfileDTO providerDetailsProfileDTO)
    {
        this.providerDetailsProfileDTO = providerDetailsProfileDTO;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // A null DTO contributes 0, so an empty response hashes to 31 * 1 + 0 = 31.
        result = prime * result + ((providerDetailsProfileDTO == null) ? 0 : providerDetailsProfileDTO.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        // Exact class comparison rather than instanceof, so an instance of any subclass never
        // equals this one.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        GetProviderDetailsProfileResponse other = (GetProviderDetailsProfileResponse) obj;
        // Both DTOs null counts as equal; null on only one side does not.
        if (providerDetailsProfileDTO == null)
        {
            if (other.providerDetailsProfileDTO != null)
            {
                return false;
            }
        }
        else if (!providerDetailsProfileDTO.equals(other.providerDetailsProfileDTO))
        {
            return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        return "GetProviderDetailsProfileResponse [providerDetailsProfileDTO=" + providerDetailsProfileDTO + "]";
    }
}
