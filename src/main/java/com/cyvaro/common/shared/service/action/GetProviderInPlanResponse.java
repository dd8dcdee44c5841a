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
    * @param profile
    *           the new result
    */
   public void setResult(ProviderNotInPlanLookupDTO profile)
   {
      // Parameter name differs from the field; it is the in-plan lookup result being stored.
      this.result = profile;
   }

   @Override
   public String toString()
   {
      return "GetProviderInPlanResponse [result=" + result + "]";
   }
}
