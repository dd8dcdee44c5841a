package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

/**
 * Request to set a member's primary care provider; a null provider id, first and last name clear
 * it.
 */
public class UpdateMemberPCPRequest extends AbstractRequest<UpdateMemberPCPResponse>
{

   @Sensitive
   private String _memberId;
   private String _providerId;
   private String _firstName;
   private String _lastName;

   /**
    * Serialization needs this constructor; with no setters all fields stay null, and null provider
    * and names clear the member's PCP.
    */
   public UpdateMemberPCPRequest()
   {
   }

   /**
    * @param memberId the member whose PCP is set
    * @param providerId the provider id of the new PCP
    * @param firstName the provider's first name
    * @param lastName the provider's last name
    */
   public UpdateMemberPCPRequest(String memberId, String providerId, String firstName, String lastName)
   {
      _memberId = memberId;
      _providerId = providerId;
      _firstName = firstName;
      _lastName = lastName;
   }

   public String getMemberId()
   {
      return _memberId;
   }

   public String getProviderId()
   {
      return _providerId;
   }

   public String getFirstName()
   {
      return _firstName;
   }

   public String getLastName()
   {
      return _lastName;
   }

   @Override
   public String toString()
   {
      // The member id is left out because it is marked sensitive; the provider id and names are
      // printed.
      return "UpdateMemberPCPRequest [_providerId=" + _providerId + ", _firstName=" + _firstName + ", _lastName="
            + _lastName + "]";
   }
}
