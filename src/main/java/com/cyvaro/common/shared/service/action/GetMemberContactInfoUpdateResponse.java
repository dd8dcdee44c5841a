/*
 * Reply object holding a member's contact records as a list of MemberContactDTO; it also declares
 * itself an Action typed on its own class, so one object serves as both action and result.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberContactDTO;

import java.io.Serializable;
import java.util.ArrayList;

public class GetMemberContactInfoUpdateResponse extends AbstractResponse implements Serializable, Action<GetMemberContactInfoUpdateResponse>
{

   private ArrayList<MemberContactDTO> contactInfo;

   public ArrayList<MemberContactDTO> getContactInfo()
   {
      return contactInfo;
   }

   public void setContactInfo(ArrayList<MemberContactDTO> contactInfo)
   {
      this.contactInfo = contactInfo;
   }

   @Override
   public String toString()
   {
      return "GetMemberContactInfoUpdateResponse [contactInfo=" + contactInfo + "]";
   }
   
}
