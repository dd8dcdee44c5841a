/*
 * Turns a MemberOtherContactDTO into a record for one of a member's other contacts. The
 * three-argument constructor copies the identity, name, relationship, comment, primary and
 * caregiver fields into record attributes. buildContactInfoData then fills the fields for the
 * chosen contact method and a one-line display string. Last, the record is enabled only when the
 * member is locked by the current user. The DTO passed in is kept so callers can read it back. The
 * one-argument constructor assumes the lock is held. Both DTO constructors dereference the DTO, so
 * it must not be null.
 */
package com.cyvaro.common.client.data;

import com.cyvaro.common.client.mvp.widget.AddressEditor;
import com.cyvaro.common.client.mvp.widget.PhoneEditor;
import com.cyvaro.common.client.util.StringUtil;
import com.mckesson.mhs.cmp.dto.shared.members.MemberOtherContactDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberPhoneDTO;

public class MemberOtherContactRecord extends OtherContactRecord {
	public static final String CONTACT_IS_CAREGIVER = "contactIsCaregiver";
	public static final String CONTACT_FIRST_NAME = "contactFirstName";
	public static final String CONTACT_LAST_NAME = "contactLastName";

	private MemberOtherContactDTO originalDTO;

	public MemberOtherContactRecord() {
		super("Member Other Contact");
	}
	
	public MemberOtherContactRecord(MemberOtherContactDTO otherContactDTO) {
		this(otherContactDTO, true);
	}
	
	public MemberOtherContactRecord(MemberOtherContactDTO otherContactDTO,
			boolean isLockedByCurrentUser) {
		super("Member Other Contact");
		setOriginalDTO(otherContactDTO);

		setContactId(otherContactDTO.getMemberId());
		setContactSeq(otherContactDTO.getMemberContactSeq());
		setContactActive(otherContactDTO.getActive());
		setContactPrefix(otherContactDTO.getSalutation());
		setContactFirstName(otherContactDTO.getFirstName());
		setContactLastName(otherContactDTO.getLastName());
		setContactRelationshipType(otherContactDTO.getMemberContactType());
		setContactComment(otherContactDTO.getComment());
		// Primary is true only for an exact "Y"; "y", "N" and null all give false.
		setContactPrimary(otherContactDTO.getContactPrimary() != null
				&& otherContactDTO.getContactPrimary().equals("Y"));
		
		setContactCaregiver(otherContactDTO.getIsCaregiver());
		buildContactInfoData(otherContactDTO);
		// Runs after every attribute is set, so a record built without the lock still shows its
		// data but is disabled.
		setEnabled(isLockedByCurrentUser);
	}

	private void setContactLastName(String lastName) {
		setAttribute(CONTACT_LAST_NAME, lastName);
	}

	private void setContactFirstName(String firstName) {
		setAttribute(CONTACT_FIRST_NAME, firstName);
	}

	public void setContactCaregiver(Boolean isCaregiver) {
		setAttribute(CONTACT_IS_CAREGIVER, isCaregiver);
	}

	/**
	 * Reads the caregiver value back as text rather than as the Boolean that setContactCaregiver
	 * stores.
	 */
	public String getContactIsCaregiver() {
		return getAttributeAsString(CONTACT_IS_CAREGIVER);
	}

	/**
	 * The {@code MemberOtherContactDTO} used to create this
	 * {@code MemberOtherContactRecord}.
	 * 
	 * @return {@code MemberOtherContactDTO}
	 */
	public MemberOtherContactDTO getOriginalDTO() {
		return originalDTO;
	}

	/**
	 * Extract the member contact sequence from the given DTO.
	 * 
	 * @return member contact sequence, or null if no DTO is given
	 */
	public static Integer getMemberContactSeq(MemberOtherContactDTO originalDTO) {
		// Static and null-safe, so callers can pass a DTO that may be absent and get null instead
		// of an exception.
		if (originalDTO == null) {
			return null;
		}
		return originalDTO.getMemberContactSeq();
	}

	/**
	 * Set the original DTO.
	 * 
	 * @param originalDTO
	 *            {@code MemberOtherContactDTO}
	 */
	public void setOriginalDTO(MemberOtherContactDTO originalDTO) {
		this.originalDTO = originalDTO;
	}

	public void buildContactInfoData(MemberOtherContactDTO otherContactDTO) {
		// With no primary contact method, the method type, method and display info stay unset, and
		// the switch below is never reached.
		if (StringUtil.isEmpty(otherContactDTO.getPrimaryContactMethod())) {
			return;
		}

		setContactMethodType(otherContactDTO.getMethodContactType());
		setContactMethod(otherContactDTO.getPimaryContactMethodDesc());

		String address, phoneNumber, phoneTypeDesc;
		// The method type must be non-null here, because switching on a null String throws
		// NullPointerException. Matching is exact and case-sensitive: "mail" falls to the default
		// branch and gets empty contact info.
		switch (otherContactDTO.getMethodContactType()) {
			case "Mail":
				// Address fields and display info are filled only for an address that
				// isEmptyAddress rejects as empty; otherwise they stay unset even though the
				// method type is "Mail".
				if (!isEmptyAddress(otherContactDTO.getAddress())) {
					setContactAddress1(otherContactDTO.getAddress().getAddress1());
					setContactAddress2(otherContactDTO.getAddress().getAddress2());
					setContactCity(otherContactDTO.getAddress().getCity());
					setContactState(otherContactDTO.getAddress().getStateId());
					setContactZip(otherContactDTO.getAddress().getZip());
					setContactCounty(otherContactDTO.getAddress().getCounty());
					// Keeps the address DTO itself next to the copied fields, so the unedited
					// address stays available.
					setOriginalAddress(otherContactDTO.getAddress());
					
					address = AddressEditor
							.getDisplayFormat(otherContactDTO.getAddress());
					setContactInfo(address);
				}
				break;
			case "Phone":
				MemberPhoneDTO phone = otherContactDTO.getPhone();

				if (phone != null && !StringUtil.isEmpty(phone.getPhone())) {
					setContactPhoneSeq(phone.getPhoneSeq());
					setContactPhoneNumber(phone.getPhone());
					setContactPhoneType(phone.getPhoneTypeId());
					
					if (!StringUtil.isEmpty(phone.getPhone())) {
						phoneNumber = PhoneEditor.getDisplayFormat(phone.getPhone());
						phoneTypeDesc = phone.getPhoneTypeDesc();

						// The text flag and display info are set only when the formatter returns a
						// number. Otherwise the phone fields above are kept but no display string
						// is set.
						if (phoneNumber != null) {
							setPhoneIsText(phone.getText());

							if (phoneTypeDesc != null) {
								// The display string is the formatted number, one space, then the
								// phone type description.
								setContactInfo(phoneNumber + " " + phoneTypeDesc);
							}
							else {
								setContactInfo(phoneNumber);
							}
						}
					}
				}
				break;
			case "Email":
				String email = otherContactDTO.getEmail();
				
				// Only null is rejected; an empty email string still sets both the email and the
				// display info to "".
				if (email != null) {
					setContactEmail(otherContactDTO.getEmail());
					setContactInfo(email);
				}
				break;
			default:
				setContactInfo(""); // empty or invalid entry
				break;
		}
	}
}
