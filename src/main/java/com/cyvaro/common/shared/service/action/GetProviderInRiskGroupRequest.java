package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

/**
 * The Class GetProviderInRiskGroupRequest.
 *
 * @ingroup ServiceTier
 */
public class GetProviderInRiskGroupRequest extends AbstractRequest<GetProviderInRiskGroupResponse>
{
   private String _providerId;

   @Sensitive
   private String _memberId;

   /**
    * Field is named _eventDateString but exposed through getEventDateAsString and
    * setEventDateAsString, matching GetProviderInPlanRequest.
    */
   private String _eventDateString;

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

   /**
    * Gets the member id.
    *
    * @return the member id
    */
   public String getMemberId()
   {
      return _memberId;
   }

   /**
    * Sets the member id.
    *
    * @param memberId
    *           the new member id
    */
   public void setMemberId(String memberId)
   {
      _memberId = memberId;
   }

   /**
    * Gets the event date as string.
    *
    * @return the event date as string
    */
   public String getEventDateAsString()
   {
      return _eventDateString;
   }

   /**
    * Sets the event date as string.
    *
    * @param eventAsDateString
    *           the new event date as string
    */
   public void setEventDateAsString(String eventAsDateString)
   {
      this._eventDateString = eventAsDateString;
   }

   @Override
   public String toString()
   {
      // Adds the base request's callback id, test flag and retry attempt after the request fields.
      return "GetProviderInRiskGroupRequest [_providerId="
            + _providerId
            + ", _memberId="
            + _memberId
            + ", _eventDateString="
            + _eventDateString
            + ", getAsyncCallbackId()="
            + getAsyncCallbackId()
            + ", isTest()="
            + isTest()
            + ", getRetryAttempt()="
            + getRetryAttempt()
            + "]";
   }
}
