package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.providers.ProviderPhoneDTO;

import java.io.Serializable;

/**
 * The Class GetProviderPhoneResponse.
 */
public class GetProviderPhoneResponse extends AbstractResponse implements Serializable
{
   /**
    * Only field of the response; no toString override here, so the inherited one is used.
    */
   private ProviderPhoneDTO _phone;

   /**
    * Gets the phone.
    *
    * @return the phone
    */
   public ProviderPhoneDTO getPhone()
   {
      return _phone;
   }

   /**
    * Sets the phone.
    *
    * @param phone
    *           the new phone
    */
   public void setPhone(ProviderPhoneDTO phone)
   {
      this._phone = phone;
   }

}
