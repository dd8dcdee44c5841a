package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;

/**
 * A request to get the in plan status of a provider.
 *
 * @ingroup ServiceTier
 */
public final class GetProviderInPlanRequest extends AbstractRequest<GetProviderInPlanResponse>
{
   /**
    * Provider, event date and member coverage lookup together identify which coverage the in-plan
    * check runs against.
    */
   private String _providerId;
   /**
    * Date is carried as text; this class does no parsing or format check, so the format is
    * whatever the caller and the service agree on.
    */
   private String _eventDateAsString;
   private MemberCoverageLookupIdDTO _lookupDTO;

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
    * Gets the event date as string.
    *
    * @return the event date as string
    */
   public String getEventDateAsString()
   {
      return _eventDateAsString;
   }

   /**
    * Sets the event date as string.
    *
    * @param eventDateAsString
    *           the new event date as string
    */
   public void setEventDateAsString(String eventDateAsString)
   {
      this._eventDateAsString = eventDateAsString;
   }

   /**
    * Gets the lookup dto.
    *
    * @return the lookup dto
    */
   public MemberCoverageLookupIdDTO getLookupDTO()
   {
      return _lookupDTO;
   }

   /**
    * Sets the lookup dto.
    *
    * @param lookupDTO
    *           the new lookup dto
    */
   public void setLookupDTO(MemberCoverageLookupIdDTO lookupDTO)
   {
      this._lookupDTO = lookupDTO;
   }

   @Override
   public String toString()
   {
      // Includes the base request's callback id, test flag and retry attempt so retried calls can
      // be told apart in logs.
      return "GetProviderInPlanRequest [_providerId="
            + _providerId
            + ", _eventDateAsString="
            + _eventDateAsString
            + ", _lookupDTO="
            + _lookupDTO
            + ", getAsyncCallbackId()="
            + getAsyncCallbackId()
            + ", isTest()="
            + isTest()
            + ", getRetryAttempt()="
            + getRetryAttempt()
            + "]";
   }
}
