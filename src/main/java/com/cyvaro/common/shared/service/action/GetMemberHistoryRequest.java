/*
 * Requests a member's history with GetEventHistoryResponse as the reply type; the member id is set
 * only through the two-argument constructor, and the no-argument one leaves it null.
 */
package com.cyvaro.common.shared.service.action;

public class GetMemberHistoryRequest extends AbstractRequest<GetEventHistoryResponse>
{

   /**
    * Has no setter, so it stays as the constructor left it.
    */
   private String _memberId;

   /**
    * 
    * @param memberId
    * @param asyncCallbackId
    */
   public GetMemberHistoryRequest(String memberId, String asyncCallbackId)
   {
      super(asyncCallbackId);
      this._memberId = memberId;
   }

   public GetMemberHistoryRequest()
   {
   }

   public String getMemberId()
   {
      return _memberId;
   }

   
   @Override
   public String toString()
   {
      return "GetMemberHistoryRequest [memberId=" + _memberId + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()="
       + getRetryAttempt() + "]";
   }

   
}
