package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.providers.ProviderDetailsDTO;

import java.io.Serializable;

/**
 * The Class GetProviderResponse.
 */
public class GetProviderResponse extends AbstractResponse implements Serializable
{
   private ProviderDetailsDTO provider;

   /**
    * Gets the provider.
    *
    * @return the provider
    */
   public ProviderDetailsDTO getProvider()
   {
      return provider;
   }

   /**
    * Sets the provider.
    *
    * @param provider
    *           the new provider
    */
   public void setProvider(ProviderDetailsDTO provider)
   {
      this.provider = provider;
   }

   @Override
   public String toString()
   {
      return "GetProviderResponse [provider=" + provider + "]";
   }
}
