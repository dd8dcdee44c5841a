package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

/**
 * Request for all providers of a member; it carries whether the current user holds the member's
 * lock, which the client copies onto every returned row.
 */
public class GetMemberAllProvidersRequest extends AbstractRequest<GetMemberAllProvidersResponse>
{

   @Sensitive
   private String _memberId;

   /**
    * Defaults to false, so a request built with the no-argument constructor says the user does not
    * hold the lock.
    */
   private boolean _memberLockedByCurrentUser;

   public GetMemberAllProvidersRequest()
   {
   }

   /**
    * @param memberLockedByCurrentUser whether the current user holds the member's lock
    */
   public GetMemberAllProvidersRequest(boolean memberLockedByCurrentUser)
   {
      _memberLockedByCurrentUser = memberLockedByCurrentUser;
   }

   public String getMemberId()
   {
      return _memberId;
   }

   public void setMemberId(String memberId)
   {
      _memberId = memberId;
   }

   /**
    * Because the name has no get or is prefix, bean-based tools do not see this as a property.
    */
   public boolean memberIsLockedByCurrentUser()
   {
      return _memberLockedByCurrentUser;
   }

   @Override
   public String toString()
   {
      // The member id is left out because it is marked sensitive.
      return "GetMemberAllProvidersRequest [_memberLockedByCurrentUser=" + _memberLockedByCurrentUser + "]";
   }
}
