/*
 * Reply to GetMemberContactPhoneRequest, holding the member's phones as a list of MemberPhoneDTO
 * that is stored and returned as the same ArrayList object.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberPhoneDTO;

import java.io.Serializable;
import java.util.ArrayList;

public class GetMemberContactPhoneResponse extends AbstractResponse implements Serializable
{

   /**
    * Stays null until setMemberContactPhoneList is called, so readers have to allow for null.
    */
   private ArrayList<MemberPhoneDTO> memberContactPhoneList;

   public ArrayList<MemberPhoneDTO> getMemberContactPhoneList()
   {
      return memberContactPhoneList;
   }

   public void setMemberContactPhoneList(ArrayList<MemberPhoneDTO> memberContactPhoneList)
   {
      this.memberContactPhoneList = memberContactPhoneList;
   }

   @Override
   public String toString()
   {
      return "GetMemberContactPhoneResponse [memberContactPhoneList=" + memberContactPhoneList + "]";
   }
   
}
