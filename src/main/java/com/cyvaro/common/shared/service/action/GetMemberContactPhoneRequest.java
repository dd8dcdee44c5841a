/*
 * Request for a member's contact phones whose reply type is GetMemberContactPhoneResponse; it
 * carries the member id, a locked flag and, through AbstractRequest, an async callback id. The
 * three-argument constructor fills all of them at once, while the no-argument and callback-only
 * constructors leave the id null and the flag false until the setters run.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

public class GetMemberContactPhoneRequest extends AbstractRequest<GetMemberContactPhoneResponse>
{

   @Sensitive
   private String _memberId;

   private boolean _memberLocked;

   public GetMemberContactPhoneRequest()
   {
   }

   /**
    * @param memberId Contains the member id.
    * @param asyncCallbackId the async callback id
    * @param isLocked whether the member is locked
    */
   public GetMemberContactPhoneRequest(String memberId, String asyncCallbackId, boolean isLocked)
   {
      super(asyncCallbackId);
      _memberId = memberId;
      _memberLocked = isLocked;

   }

   public GetMemberContactPhoneRequest(String asyncCallbackId)
   {
      super(asyncCallbackId);
   }

   public String getMemberId()
   {
      return _memberId;
   }

   public void setMemberId(String memberId)
   {
      _memberId = memberId;
   }

   
   public void setMemberIsLocked(boolean isLocked)
   {
      this._memberLocked = isLocked;
   }

   /**
    * Returns the flag set by the constructor or setMemberIsLocked; false when neither ran.
    */
   public boolean memberIsLocked()
   {
      return _memberLocked;
   }

   @Override
   public String toString()
   {
      return "GetMemberContactPhoneRequest [_memberLocked=" + _memberLocked + ", _memberId=" + _memberId + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
   }

   

}
