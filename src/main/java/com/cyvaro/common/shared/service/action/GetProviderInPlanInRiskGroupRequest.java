package com.cyvaro.common.shared.service.action;

/**
 * The Class GetProviderInPlanInRiskGroupRequest.
 *
 * @ingroup ServiceTier
 */
public class GetProviderInPlanInRiskGroupRequest extends AbstractRequest<GetProviderInPlanInRiskGroupResponse>
{
   /**
    * Both sub-requests are optional here; either may be left null and toString prints null for it.
    */
   private GetProviderInPlanRequest getProviderInPlanRequest;

   private GetProviderInRiskGroupRequest getProviderInRiskGroupRequest;

   /**
    * Instantiates a new gets the provider in plan in risk group request.
    */
   public GetProviderInPlanInRiskGroupRequest()
   {
      // No-argument constructor, used when no async callback id is known at creation time.
      super();
   }

   /**
    * Instantiates a new gets the provider in plan in risk group request.
    *
    * @param asyncCallbackId
    *           the async callback id
    */
   public GetProviderInPlanInRiskGroupRequest(String asyncCallbackId)
   {
      // The callback id goes to the base request, which toString in other requests reads back
      // through getAsyncCallbackId().
      super(asyncCallbackId);
   }

   /**
    * Gets the gets the provider in plan request.
    *
    * @return the gets the provider in plan request
    */
   public GetProviderInPlanRequest getGetProviderInPlanRequest()
   {
      return getProviderInPlanRequest;
   }

   /**
    * Sets the gets the provider in plan request.
    *
    * @param getProviderInPlanRequest
    *           the new gets the provider in plan request
    */
   public void setGetProviderInPlanRequest(GetProviderInPlanRequest getProviderInPlanRequest)
   {
      this.getProviderInPlanRequest = getProviderInPlanRequest;
   }

   /**
    * Gets the gets the provider in risk group request.
    *
    * @return the gets the provider in risk group request
    */
   public GetProviderInRiskGroupRequest getGetProviderInRiskGroupRequest()
   {
      return getProviderInRiskGroupRequest;
   }

   /**
    * Sets the gets the provider in risk group request.
    *
    * @param getProviderInRiskGroupRequest
    *           the new gets the provider in risk group request
    */
   public void setGetProviderInRiskGroupRequest(GetProviderInRiskGroupRequest getProviderInRiskGroupRequest)
   {
      this.getProviderInRiskGroupRequest = getProviderInRiskGroupRequest;
   }

   @Override
   public String toString()
   {
      // Relies on the sub-requests' own toString, so their fields, including any member id, appear
      // in this output.
      return "GetProviderInPlanInRiskGroupRequest [getProviderInPlanRequest="
            + getProviderInPlanRequest
            + ", getProviderInRiskGroupRequest="
            + getProviderInRiskGroupRequest
            + "]";
   }
}
