/*
 * Reply wrapping a single facility details profile DTO. Equality and hash code depend only on that
 * DTO, so two replies carrying equal profiles compare equal.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.profile.FacilityDetailsProfileDTO;

import java.io.Serializable;

/**
 *
 * This class represents the response object transferring the profile details of the Facility.
 *
 */
public class GetFacilityDetailsProfileResponse extends AbstractResponse implements Serializable
{
    // object containing the facility profile details
    private FacilityDetailsProfileDTO profileDTO;
    
   
    public GetFacilityDetailsProfileResponse()
    {   

    }

    /**
     * @return the facility details profile DTO
     */
    public FacilityDetailsProfileDTO getFacilityDetailsProfileDTO() {
        return profileDTO;
    }

    /**
     * @param facilityDetailsProfileDTO the facility details profile DTO to set
     */
    public void setFacilityDetailsProfileDTO(FacilityDetailsProfileDTO facilityDetailsProfileDTO) {
        this.profileDTO = facilityDetailsProfileDTO;
    }

    @Override
    public int hashCode()
    {
        // A 31-based hash over one field: a null DTO gives 31*1+0 = 31, and otherwise the result
        // is 31 plus the DTO's hash.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((profileDTO == null) ? 0 : profileDTO.hashCode());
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
        // Compares exact classes rather than using instanceof, so a subclass instance never equals
        // a plain instance even when both hold the same DTO.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        GetFacilityDetailsProfileResponse other = (GetFacilityDetailsProfileResponse) obj;
        // Two null DTOs count as equal; otherwise the DTO's equals decides, which matches the null
        // handling in hashCode.
        if (profileDTO == null)
        {
            if (other.profileDTO != null)
            {
                return false;
            }
        }
        else
            if (!profileDTO.equals(other.profileDTO))
            {
                return false;
            }
        return true;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("GetFacilityDetailsProfileResponse [providerDetailsProfileDTO=").append(profileDTO).append("]");
        return builder.toString();
    }

}
