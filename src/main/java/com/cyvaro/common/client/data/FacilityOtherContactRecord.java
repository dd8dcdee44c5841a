/*
 * Holds one facility other-contact row for the grid, filling the shared OtherContactRecord
 * attributes from a FacilityOtherContactDTO and keeping that DTO. The DTO constructor copies the
 * shared fields, then the address and phone parts when present, and finally chooses a single
 * method and display value through buildContactInfoData.
 */
package com.cyvaro.common.client.data;

import com.cyvaro.common.client.mvp.helpers.NameFormatter;
import com.cyvaro.common.client.mvp.widget.AddressEditor;
import com.cyvaro.common.client.mvp.widget.PhoneEditor;
import com.cyvaro.common.client.util.StringUtil;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityOtherContactDTO;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityPhoneDTO;

/**
 * FacilityOtherContactDS record which holds data used on the Facility other Contact section.
 * 
 */

public class FacilityOtherContactRecord extends OtherContactRecord {

    /**
     * DTO the row was built from, kept alongside the attributes derived from it.
     */
    private FacilityOtherContactDTO originalDTO; // facilityOtherContactDTO
    
    public FacilityOtherContactRecord() {
        super("Facility Other Contact");
    }

    public FacilityOtherContactRecord(FacilityOtherContactDTO dto) {
        super("Facility Other Contact");
        setOriginalDTO(dto);
        setContactId(dto.getFacilityId());
        setContactSeq(dto.getFacilityContactSeq());
        setContactActive(dto.getActive());
        setContactPrefix(dto.getSalutation());
        setContactName(NameFormatter.getFullName(dto.getFirstName(), dto.getLastName()));
        setContactRelationshipType(dto.getFacilityContactType());
        setContactComment(dto.getComment());
        // A non-null primary code is required here. "Y" becomes true; the data source maps "true"
        // back to "Y".
        setContactPrimary(dto.getContactPrimary().equals("Y"));
        if (dto.getAddress() != null) {
	        setContactAddress1(dto.getAddress().getAddress1());
	        setContactAddress2(dto.getAddress().getAddress2());
	        setContactCity(dto.getAddress().getCity());
	        setContactState(dto.getAddress().getStateId());
	        setContactZip(dto.getAddress().getZip());
	        setContactCounty(dto.getAddress().getCounty());
	        // The source address object is also kept as the original address.
	        setOriginalAddress(dto.getAddress());
        }
        setContactEmail(dto.getEmail());
        if (dto.getPhone() != null) {
	        setContactPhoneSeq(dto.getPhone().getPhoneSeq());
	        setContactPhoneNumber(dto.getPhone().getPhone());
	        setContactPhoneType(dto.getPhone().getPhoneTypeId());
        }
        buildContactInfoData(dto);
    }

    public FacilityOtherContactDTO getOriginalDTO() {
        return originalDTO;
    }

    /**
     * Returns null for a null DTO instead of throwing.
     */
    public static Integer getFacilityContactSeq(FacilityOtherContactDTO dto) {
        if (dto == null) return null;
        return dto.getFacilityContactSeq();
    }
    
    public void setOriginalDTO(FacilityOtherContactDTO originalDTO) {
        this.originalDTO = originalDTO;
    }


	/**
	 * Picks one method in priority order: email, then phone, then address. Example: a DTO with
	 * both an email and a phone number shows as EMAIL. Any non-null email wins, even an empty one,
	 * but a phone needs a non-empty number. The return value is always null.
	 */
	public Object buildContactInfoData(FacilityOtherContactDTO otherContactDTO) {
		String email = otherContactDTO.getEmail();
		if (email != null) {
			setContactMethodType("EMAIL");
			setContactMethod("EMAIL");
			setContactInfo(email);
			return null;
		}
		FacilityPhoneDTO phone = otherContactDTO.getPhone();
		if (phone != null && !StringUtil.isEmpty(phone.getPhone())) {
			setContactMethodType("PHONE");
			setContactMethod(otherContactDTO.getPhone().getPhoneTypeId());
			String phoneNumber = PhoneEditor.getDisplayFormat(phone.getPhone());
			// When no display format results, contactInfo is left unset while type and method are
			// still set.
			if (phoneNumber != null) {
				setContactInfo(phoneNumber);
			}
			return null;
		}
		if (!isEmptyAddress(otherContactDTO.getAddress())) {
			setContactMethodType("ADDRESS");
			setContactMethod("ADDRESS");
			String address = AddressEditor.getDisplayFormat(otherContactDTO.getAddress());
			setContactInfo(address);
		}
		return null;
	}

}
