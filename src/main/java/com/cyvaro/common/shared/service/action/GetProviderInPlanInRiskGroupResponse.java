package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * The Class GetProviderInPlanInRiskGroupResponse.
 *
 * @ingroup ServiceTier
 */
public class GetProviderInPlanInRiskGroupResponse extends AbstractResponse implements Serializable
{
   /**
    * Pairs the in-plan and in-risk-group answers for the same provider; either may be null if that
    * part was not filled.
    */
   private GetProviderInPlanResponse getProviderInPlanResponse;

   private GetProviderInRiskGroupResponse getProviderInRiskGroupResponse;

   /**
    * Gets the gets the provider in plan response.
    *
    * @return the gets the provider in plan response
    */
   public GetProviderInPlanResponse getGetProviderInPlanResponse()
   {
      return getProviderInPlanResponse;
   }

   /**
    * Sets the gets the provider in plan response.
    *
    * @param getProviderInPlanResponse
    *           the new gets the provider in plan response
    */
   public void setGetProviderInPlanResponse(GetProviderInPlanResponse getProviderInPlanResponse)
   {
      this.getProviderInPlanResponse = getProviderInPlanResponse;
   }

   /**
    * Gets the gets the provider in risk group response.
    *
    * @return the gets the provider in risk group response
    */
   public GetProviderInRiskGroupResponse getGetProviderInRiskGroupResponse()
   {
      return getProviderInRiskGroupResponse;
   }

   /**
    * Sets the gets the provider in risk group response.
    *
    * @param getProviderInRiskGroupResponse
    *           the new gets the provider in risk group response
    */
   public void setGetProviderInRiskGroupResponse(GetProviderInRiskGroupResponse getProviderInRiskGroupResponse)
   {
      this.getProviderInRiskGroupResponse = getProviderInRiskGroupResponse;
   }

   @Override
   public String toString()
   {
      // Delegates to each sub-response's toString; a null sub-response prints as null.
      return "GetProviderInPlanInRiskGroupResponse [getProviderInPlanResponse="
            + getProviderInPlanResponse
            + ", getProviderInRiskGroupResponse="
            + getProviderInRiskGroupResponse
            + "]";
   }
}
