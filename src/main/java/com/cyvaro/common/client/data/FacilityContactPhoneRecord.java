/*
 * Adapts a FacilityPhoneDTO into a grid record of type "FacilityPhone" built on
 * ContactPhoneRecord, and offers null-safe static readers of DTO fields.
 */
package com.cyvaro.common.client.data;

import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityPhoneDTO;

public class FacilityContactPhoneRecord extends ContactPhoneRecord
{

   public FacilityContactPhoneRecord()
   {
      super("FacilityPhone");
   }

   public FacilityContactPhoneRecord(FacilityPhoneDTO dto)
   {
      super("FacilityPhone");
      setContactId(dto.getFacilityId());
      setContactPhoneSeq(dto.getPhoneSeq());
      setContactPhone(dto.getPhone());
      setContactPhoneType(dto.getPhoneTypeId());
      setActiveCode(dto.getActiveCode());
      setContactPhoneComment(dto.getPhoneComment());
      // "Y" becomes true; null or any other value becomes false, the reverse of the data source
      // mapping true to "Y".
      if (dto.getPrimaryPhone() != null && dto.getPrimaryPhone().equals("Y"))
         setContactPrimaryPhone(new Boolean(true));
      else
         setContactPrimaryPhone(new Boolean(false));
   }

   /**
    * Each static reader returns null for a null DTO instead of throwing.
    */
   public static Integer getPhoneSeq(FacilityPhoneDTO dto)
   {
      if (dto == null)
         return null;
      return dto.getPhoneSeq();
   }

   public static String getPhoneNumber(FacilityPhoneDTO dto)
   {
      if (dto == null)
         return null;
      return trimmedAndEmptyToNull(dto.getPhone());
   }

   public static String getPhoneTypeId(FacilityPhoneDTO dto)
   {
      if (dto == null)
         return null;
      return emptyToNull(dto.getPhoneTypeId());
   }
}
