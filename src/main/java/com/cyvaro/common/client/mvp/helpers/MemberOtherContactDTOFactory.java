/*
 * Builds, copies and inspects member other-contact records: sample contact lists, blank records
 * tied to a member, field copies, name formatting and emptiness or contact-method checks. Sample
 * data flows from mockContacts through three private builders, each starting from create, and then
 * through add, which sets the primary flag by list position. Copies are made with create plus
 * explicit setters, and the address is rebuilt as a new object so the copy and the source do not
 * share it. All members are static and keep no state between calls.
 */
package com.cyvaro.common.client.mvp.helpers;

import com.mckesson.mhs.cmp.dto.shared.lookups.AddressLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberOtherContactDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberPhoneDTO;

import java.util.ArrayList;

public class MemberOtherContactDTOFactory {

	private static final String RELATIONSHIP_CHILD_TYPE = "2 ";

	private static final String RELATIONSHIP_SPOUSE_TYPE = "1 ";

	private static final String RELATIONSHIP_PARENT_TYPE = "3 ";

	public final static String CONTACT_METHOD_EMAIL = "EMAIL";

	public final static String CONTACT_METHOD_PHONE = "PHONE";

	public final static String PHONE_TYPE_CELL_ID = "5 ";

	public final static String PHONE_TYPE_HOME_ID = "1 ";

	public final static String CONTACT_METHOD_ADDRESS = "ADDRESS";

	/**
	 * The order is fixed, and add marks only the first entry primary, so the result is child "Y",
	 * spouse "N", parent "N".
	 */
	public static ArrayList<MemberOtherContactDTO> mockContacts(String memberId) {
		ArrayList<MemberOtherContactDTO> contactInfo = new ArrayList<MemberOtherContactDTO>();

		add(contactInfo, mockChildContactInfo1(memberId));
		add(contactInfo, mockSpouseContactInfo1(memberId));
		add(contactInfo, mockParentContactInfo1(memberId));

		return contactInfo;
	}

	/**
	 * Only the member id is set; every other field keeps the DTO's default for the caller to fill.
	 */
	public static MemberOtherContactDTO create(String parentId) {
		MemberOtherContactDTO dto = new MemberOtherContactDTO();
		dto.setMemberId(parentId);
		return dto;
	}

	/**
	 * The flag comes from whether the list is empty at the moment of adding, so it overwrites any
	 * value the builder set: an empty list gives "Y" and one or more entries give "N".
	 */
	private static void add(ArrayList<MemberOtherContactDTO> contactInfo,
			MemberOtherContactDTO contactDTO) {
		if (contactInfo.isEmpty()) {
			contactDTO.setContactPrimary("Y");
		} else {
			contactDTO.setContactPrimary("N");
		}

		contactInfo.add(contactDTO);
	}

	private static MemberOtherContactDTO mockChildContactInfo1(
			String memberId) {
		MemberOtherContactDTO dto = create(memberId);

		dto.setFirstName("Alex");
		dto.setLastName("Sample");
		dto.setMemberContactType(RELATIONSHIP_CHILD_TYPE);
		dto.setContactPrimary(MemberOtherContactDTOFactory.CONTACT_METHOD_PHONE);
		MemberPhoneDTO homePhone = new MemberPhoneDTO();
		homePhone.setPhone("9785550100");
		homePhone.setPhoneTypeId(PHONE_TYPE_HOME_ID);

		MemberPhoneDTO cellPhone = new MemberPhoneDTO();
		cellPhone.setPhone("9785550101");
		cellPhone.setPhoneTypeId(PHONE_TYPE_CELL_ID);

		dto.setPhone(homePhone);
		AddressLookupDTO address = new AddressLookupDTO();
		address.setAddress1("1 Sample Road");
		address.setCity("Sampletown");
		address.setStateId("MA");
		address.setZip("00000");

		dto.setAddress(address);

		return dto;
	}

	private static MemberOtherContactDTO mockSpouseContactInfo1(
			String memberId) {
		MemberOtherContactDTO dto = create(memberId);
		dto.setMemberId(memberId);
		dto.setFirstName("Jordan");
		dto.setLastName("Placeholder");
		dto.setMemberContactType(RELATIONSHIP_SPOUSE_TYPE);
		dto.setContactPrimary(CONTACT_METHOD_EMAIL);
		dto.setEmail("someone@mail.example");
		MemberPhoneDTO cellPhone = new MemberPhoneDTO();
		cellPhone.setPhone("9785551212");
		cellPhone.setPhoneTypeId(PHONE_TYPE_CELL_ID);
		dto.setPhone(cellPhone);

		return dto;
	}

	private static MemberOtherContactDTO mockParentContactInfo1(
			String memberId) {
		MemberOtherContactDTO dto = create(memberId);
		dto.setFirstName("Chris");
		dto.setLastName("Example");
		dto.setMemberContactType(RELATIONSHIP_PARENT_TYPE);
		AddressLookupDTO address = new AddressLookupDTO();
		address.setAddress1("123 Main Street");
		address.setAddress2("Apt 1");
		address.setCity("Newton");
		address.setStateId("MA");
		address.setZip("0216012345");
		dto.setAddress(address);
		return dto;
	}

	/**
	 * Scalar values are copied as-is, and the address is rebuilt through cloneAddress so edits to
	 * the copy's address leave the source unchanged.
	 */
	public static MemberOtherContactDTO clone(MemberOtherContactDTO dto) {
		MemberOtherContactDTO clone = create(dto.getMemberId());
		clone.setMemberContactSeq(dto.getMemberContactSeq());

		clone.setActive(dto.getActive());
		clone.setContactPrimary(dto.getContactPrimary());
		clone.setSalutation(dto.getSalutation());
		clone.setFirstName(dto.getFirstName());
		clone.setLastName(dto.getLastName());
		clone.setMemberContactType(dto.getMemberContactType());
		clone.setPrimaryContactMethod(dto.getPrimaryContactMethod());
		clone.setEmail(dto.getEmail());
		clone.setAddress(cloneAddress(dto));

		return clone;
	}

	/**
	 * A null address stays null, so a contact without an address still clones.
	 */
	private static AddressLookupDTO cloneAddress(MemberOtherContactDTO dto) {
		AddressLookupDTO address = dto.getAddress();
		if (address != null) {
			address = clone(address);
		}
		return address;
	}

	/**
	 * Only the member id and the five address lines are copied; any other field on the new address
	 * keeps its default.
	 */
	private static AddressLookupDTO clone(AddressLookupDTO dto) {
		AddressLookupDTO clone = new AddressLookupDTO();
		clone.setMemberId(dto.getMemberId());
		clone.setAddress1(dto.getAddress1());
		clone.setAddress2(dto.getAddress2());
		clone.setCity(dto.getCity());
		clone.setStateId(dto.getStateId());
		clone.setZip(dto.getZip());
		return clone;
	}

	/**
	 * Returns a new phone holding the nine values read here; passing null throws
	 * NullPointerException.
	 */
	public static MemberPhoneDTO clone(MemberPhoneDTO phone) {
		MemberPhoneDTO clone = new MemberPhoneDTO();
		clone.setMemberId(phone.getMemberId());
		clone.setPhoneSeq(phone.getPhoneSeq());
		clone.setPhoneTypeId(phone.getPhoneTypeId());
		clone.setPhone(phone.getPhone());
		clone.setPhoneAddressSeq(phone.getPhoneAddressSeq());
		clone.setPhoneComment(phone.getPhoneComment());
		clone.setPrimaryPhone(phone.getPrimaryPhone());
		clone.setMemberContactSeq(phone.getMemberContactSeq());
		clone.setActiveCode(phone.getActiveCode());
		return clone;
	}

	/**
	 * Blank parts are dropped by NameFormatter; for example, first "Ann" and last "Lee" give "Lee,
	 * Ann".
	 */
	public static String getFullName(MemberOtherContactDTO otherContactDTO) {
		return NameFormatter.getFullName(otherContactDTO.getFirstName(),
				otherContactDTO.getLastName());
	}

	/**
	 * Keeps only the salutation, names and contact type; member id, sequence, email, phone and
	 * address stay unset.
	 */
	public static MemberOtherContactDTO createWithoutContactInfo(
			MemberOtherContactDTO originalDTO) {
		MemberOtherContactDTO clone = new MemberOtherContactDTO();
		clone.setSalutation(originalDTO.getSalutation());
		clone.setFirstName(originalDTO.getFirstName());
		clone.setLastName(originalDTO.getLastName());
		clone.setMemberContactType(originalDTO.getMemberContactType());
		return clone;
	}

	/**
	 * Because && binds tighter than ||, the null test guards every field read; an address whose
	 * first line is "  " and whose other lines are null counts as empty.
	 */
	public static boolean isEmptyAddress(MemberOtherContactDTO dto) {
		AddressLookupDTO address = dto.getAddress();
		return address == null
				|| isEmpty(address.getAddress1())
				&& isEmpty(address.getAddress2())
				&& isEmpty(address.getCity()) && isEmpty(address.getStateId())
				&& isEmpty(address.getZip());
	}

	private static boolean isEmpty(String string) {
		return string == null || string.trim().isEmpty();
	}

	/**
	 * Any non-null value other than ADDRESS or EMAIL counts, including PHONE and unlisted values;
	 * the match is exact and case-sensitive, and null gives false.
	 */
	public static boolean isPhoneType(String contactMethodType) {
		if (contactMethodType == null) {
			return false;
		}
		return !contactMethodType.equals(CONTACT_METHOD_ADDRESS)
				&& !contactMethodType.equals(CONTACT_METHOD_EMAIL);
	}

}
