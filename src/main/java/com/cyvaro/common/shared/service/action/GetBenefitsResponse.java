/*
 * Reply carrying a member's benefit DTOs for a GetBenefitsRequest.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.BenefitsDTO;

import java.io.Serializable;
import java.util.ArrayList;

public class GetBenefitsResponse extends AbstractResponse implements Serializable
{
     /**
      * Starts empty; setBenefitsList stores whatever is passed, null included.
      */
     private ArrayList<BenefitsDTO> benefitsList = new ArrayList<BenefitsDTO>();

    public ArrayList<BenefitsDTO> getBenefitsList()
    {
        return benefitsList;
    }

    public void setBenefitsList(ArrayList<BenefitsDTO> benefitsList)
    {
        this.benefitsList = benefitsList;
    }

    @Override
    public String toString()
    {
    	final int maxLen = 10;
        // Shows at most the first ten entries, so 40 benefits print as items 0 to 9, and a null
        // list prints as null.
        return "GetBenefitsResponse [benefitsList=" + (benefitsList != null ? benefitsList.subList(0, Math.min(benefitsList.size(), maxLen)) : null) + "]";
    }
}
