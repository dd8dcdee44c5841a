/*
 * Asks whether a member has a care plan, answered by GetMemberHasCarePlanResponse. Besides the
 * member id it carries a cutoff-date switch and an AssessmentContentType, all set through setters
 * after either constructor; only the switch has a default. toString builds its text with a
 * StringBuilder that lists every field plus the callback id, test flag and retry attempt from
 * AbstractRequest.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.AssessmentContentType;
import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

public class GetMemberHasCarePlanRequest extends AbstractRequest<GetMemberHasCarePlanResponse>
{

   @Sensitive
   private String _memberId;
   /**
    * Defaults to true, yet as a Boolean it can be set to null, which getUseCutoffDate then
    * returns.
    */
   private Boolean _useCutoffDate = true;

   /**
    * Null until setContentType runs; neither constructor sets it.
    */
   private AssessmentContentType _contentType;

   public GetMemberHasCarePlanRequest()
   {
   }

   public GetMemberHasCarePlanRequest(String asyncCallbackId)
   {
      super(asyncCallbackId);
   }

   public void setMemberId(String memberId)
   {
      _memberId = memberId;
   }

   public String getMemberId()
   {
      return _memberId;
   }

   public void setUseCutoffDate(Boolean useCutoffDate)
   {
      _useCutoffDate = useCutoffDate;
   }

   public Boolean getUseCutoffDate()
   {
      return _useCutoffDate;
   }

   public AssessmentContentType getContentType()
   {
      return _contentType;
   }

   public void setContentType(AssessmentContentType contentType)
   {
      this._contentType = contentType;
   }

   /**
    * Creates a String representation of this object, including the _memberId.
    * 
    * @return a String representation of this object, including the _memberId
    */
   @Override
   public String toString()
   {
      StringBuilder toString = new StringBuilder();
      toString.append("GetMemberHasCarePlanRequest [");
      toString.append("_memberId=").append(_memberId);
      toString.append(", _useCutoffDate=").append(_useCutoffDate);
      toString.append(", _contentType=").append(_contentType);
      toString.append(", getAsyncCallbackId()=").append(getAsyncCallbackId());
      toString.append(", isTest()=").append(isTest());
      toString.append(", getRetryAttempt()=").append(getRetryAttempt());
      toString.append("]");
      return toString.toString();
   }

}
