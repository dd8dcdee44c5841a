package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.lookups.ProviderInRiskGroupLookupDTO;

import java.io.Serializable;

/**
 * The Class GetProviderInRiskGroupResponse.
 *
 * @ingroup ServiceTier
 */
public class GetProviderInRiskGroupResponse extends AbstractResponse implements Serializable
{
   /**
    * Holds the risk-group lookup for the requested provider; null until a service sets it.
    */
   private ProviderInRiskGroupLookupDTO result;

   /**
    * Gets the result.
    *
    * @return the result
    */
   public ProviderInRiskGroupLookupDTO getResult()
   {
      return result;
   }

   /**
    * Sets the result.
    *
    * @param result
    *           the new result
    */
   public void setResult(ProviderInRiskGroupLookupDTO result)
   {
      this.result = result;
   }

   @Override
   public String toString()
   {
      // Output depends on the lookup DTO's own toString.
      return "GetProviderInRiskGroupResponse [result=" + result + "]";
   }
}
