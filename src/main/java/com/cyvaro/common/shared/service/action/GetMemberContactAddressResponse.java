/*
 * Carries a member's contact addresses back as a reply, in one ArrayList of MemberAddressDTO that
 * the caller fills through the setter and reads through the getter.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberAddressDTO;

import java.io.Serializable;
import java.util.ArrayList;

public class GetMemberContactAddressResponse extends AbstractResponse implements Serializable
{
   /**
    * Null until the setter runs; the getter returns this same list object, not a copy.
    */
   private ArrayList<MemberAddressDTO> memberContactAddressList;

   public ArrayList<MemberAddressDTO> getMemberContactAddressList()
   {
      return memberContactAddressList;
   }

   public void setMemberContactAddressList(ArrayList<MemberAddressDTO> memberContactAddressList)
   {
      this.memberContactAddressList = memberContactAddressList;
   }

   

   @Override
   public String toString()
   {
      return "GetMemberContactAddressResponse [memberContactAddressList=" + memberContactAddressList + "]";
   }
   
   
}
