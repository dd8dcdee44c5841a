package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.lookups.ProviderNotInPlanLookupDTO;

import java.io.Serializable;

/**
 * The Class GetProviderInPlanResponse.
 *
 * @ingroup ServiceTier
 */
public class GetProviderInPlanResponse extends AbstractResponse implements Serializable
{
   /**
    * The result type is the not-in-plan lookup, so the answer is expressed as that lookup rather
    * than a boolean.
    */
   private ProviderNotInPlanLookupDTO result;

   /**
    * Gets the result.
    *
    * @return the result
    */
   public ProviderNotInPlanLookupDTO getResult()
   {
      return result;
   }

   /**
    * Sets the result.
    *
    * @param result
    *           the new result
    */
   public void setResult(ProviderNotInPlanLookupDTO result)
   {
      this.result = result;
   }

   @Override
   public String toString()
   {
      return "GetProviderInPlanResponse [result=" + result + "]";
   }
}
