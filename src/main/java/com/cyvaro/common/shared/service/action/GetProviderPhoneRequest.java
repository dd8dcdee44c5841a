package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

/**
 * Get the phone of a provider.
 */
public final class GetProviderPhoneRequest extends AbstractRequest<GetProviderPhoneResponse>
{
   @Sensitive
   private String _providerId;

   /**
    * Instantiates a new gets the provider phone request.
    */
   public GetProviderPhoneRequest()
   {
      super();
   }

   /**
    * Instantiates a new gets the provider phone request.
    *
    * @param asyncCallbackId
    *           the async callback id
    */
   public GetProviderPhoneRequest(String asyncCallbackId)
   {
      // The callback id is passed to the base request, which exposes it through
      // getAsyncCallbackId().
      super(asyncCallbackId);
   }

   /**
    * Gets the provider id.
    *
    * @return the provider id
    */
   public String getProviderId()
   {
      return _providerId;
   }

   /**
    * Sets the provider id.
    *
    * @param providerId
    *           the new provider id
    */
   public void setProviderId(String providerId)
   {
      _providerId = providerId;
   }

   @Override
   public String toString()
   {
      // Appends the base request's callback id, test flag and retry attempt.
      return "GetProviderPhoneRequest [_providerId="
            + _providerId
            + ", getAsyncCallbackId()="
            + getAsyncCallbackId()
            + ", isTest()="
            + isTest()
            + ", getRetryAttempt()="
            + getRetryAttempt()
            + "]";
   }
}
