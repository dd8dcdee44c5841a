package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

/**
 * The Class GetProviderRequest.
 */
public final class GetProviderRequest extends AbstractRequest<GetProviderResponse>
{
   @Sensitive
   private String _providerId;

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
      this._providerId = providerId;
   }

   @Override
   public String toString()
   {
      return "GetProviderRequest [_providerId="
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
