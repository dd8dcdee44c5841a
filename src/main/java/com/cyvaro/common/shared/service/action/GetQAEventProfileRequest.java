package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

import java.util.ArrayList;

/**
 * Get the QA Event Profile of a member's event, with optional security settings.
 */
public final class GetQAEventProfileRequest extends AbstractRequest<GetQAEventProfileResponse>
{

   @Sensitive
   private String _memberId;
   /**
    * Object wrappers let each field be left null when the caller does not supply it, unlike
    * primitive ints.
    */
   private Integer _ccmsId;
   private Integer _eventSeq;
   private Integer _securityProperty;
   /**
    * Boolean wrapper, so the flag has three states: true, false and unset (null).
    */
   private Boolean _applySecurity;
   /**
    * Permission list is stored as given; null and empty are both possible and are not told apart
    * here.
    */
   private ArrayList<ActivityAbbreviationType> _securityPermissions;

   /**
    * Instantiates a new gets the qa event profile request.
    */
   public GetQAEventProfileRequest()
   {
      super();
   }

   /**
    * Instantiates a new gets the qa event profile request.
    *
    * @param asyncCallbackId
    *           the async callback id
    */
   public GetQAEventProfileRequest(String asyncCallbackId)
   {
      super(asyncCallbackId);
   }

   /**
    * Gets the ccms id.
    *
    * @return the requesting ccmsId
    */
   public Integer getCcmsId()
   {
      return _ccmsId;
   }

   /**
    * Sets the ccms id.
    *
    * @param ccmsId
    *           the new ccms id
    */
   public void setUserId(Integer ccmsId)
   {
      // Setter name says user id but it writes the ccms id read by getCcmsId.
      this._ccmsId = ccmsId;
   }

   /**
    * Gets the member id.
    *
    * @return the requesting memberId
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
      this._memberId = memberId;
   }

   /**
    * Sets the event seq.
    *
    * @param eventSeq
    *           the new event seq
    */
   public void setEventSeq(Integer eventSeq)
   {
      this._eventSeq = eventSeq;
   }

   /**
    * Gets the event seq.
    *
    * @return the event seq
    */
   public Integer getEventSeq()
   {
      return _eventSeq;
   }

   /**
    * Gets the security property.
    *
    * @return the security property
    */
   public Integer getSecurityProperty()
   {
      return _securityProperty;
   }

   /**
    * Sets the security property.
    *
    * @param securityProperty
    *           the new security property
    */
   public void setSecurityProperty(Integer securityProperty)
   {
      this._securityProperty = securityProperty;
   }

   /**
    * Gets the apply security.
    *
    * @return the apply security
    */
   public Boolean getApplySecurity()
   {
      return _applySecurity;
   }

   /**
    * Sets the apply security.
    *
    * @param applySecurity
    *           the new apply security
    */
   public void setApplySecurity(Boolean applySecurity)
   {
      this._applySecurity = applySecurity;
   }

   /**
    * Gets the security permissions.
    *
    * @return the security permissions
    */
   public ArrayList<ActivityAbbreviationType> getSecurityPermissions()
   {
      return _securityPermissions;
   }

   /**
    * Sets the security permissions.
    *
    * @param securityPermissions
    *           the new security permissions
    */
   public void setSecurityPermissions(ArrayList<ActivityAbbreviationType> securityPermissions)
   {
      this._securityPermissions = securityPermissions;
   }

   @Override
   public String toString()
   {
      // Prints the member id field along with the security settings and the base request's
      // callback id, test flag and retry attempt.
      return "GetQAEventProfileRequest ["
            + "_memberId="
            + _memberId
            + ", _ccmsId="
            + _ccmsId
            + ", _eventSeq="
            + _eventSeq
            + ", _securityProperty="
            + _securityProperty
            + ", _applySecurity="
            + _applySecurity
            + ", _securityPermissions="
            + _securityPermissions
            + ", getAsyncCallbackId()="
            + getAsyncCallbackId()
            + ", isTest()="
            + isTest()
            + ", getRetryAttempt()="
            + getRetryAttempt()
            + "]";
   }
}
