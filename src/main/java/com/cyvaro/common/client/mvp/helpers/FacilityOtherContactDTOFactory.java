/*
 * Builds, copies and checks facility contact records. create starts a contact tied to a facility
 * id, and the mock builders fill it with sample names, relationship codes, a phone and an address.
 * The clone helpers copy address and phone objects field by field, so editing a copy leaves the
 * source contact unchanged. setAddress writes address fields into a contact's existing address,
 * and the isEmpty checks decide whether an address or phone holds any data.
 */
package com.cyvaro.common.client.mvp.helpers;

import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityOtherContactDTO;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityPhoneDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.AddressLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.HasAddress;

import java.util.ArrayList;

public class FacilityOtherContactDTOFactory {

    /**
     * The relationship and phone-type codes end in a space, so a trimmed value such as "2" is not
     * equal to them.
     */
    private static final String RELATIONSHIP_CHILD_TYPE = "2 ";
    private static final String RELATIONSHIP_SPOUSE_TYPE = "1 ";
    private static final String RELATIONSHIP_PARENT_TYPE = "3 ";
    public static final String CONTACT_METHOD_EMAIL = "EMAIL";
	public static final String CONTACT_METHOD_PHONE = "PHONE";
	public static final String PHONE_TYPE_CELL_ID = "5 ";
    public static final String OFFICE_PHONE_ID = "1 ";

    /**
     * Only the facility id is set here; every other field keeps whatever the DTO constructor gives
     * it.
     */
    public static FacilityOtherContactDTO create(String parentId)
    {
    	FacilityOtherContactDTO dto = new FacilityOtherContactDTO();
    	dto.setFacilityId(parentId);
        return dto;
    }

    /**
     * The first contact added to an empty list is marked primary "Y" and every later one "N".
     * Adding three contacts in turn gives Y, N, N, so the order of calls decides which contact is
     * primary.
     */
    private static void add(ArrayList<FacilityOtherContactDTO> contactInfo, FacilityOtherContactDTO contactDTO)
    {
    	if (contactInfo.isEmpty())
    	{
    		contactDTO.setContactPrimary("Y");
    	}
    	else
    	{
    		contactDTO.setContactPrimary("N");
    	}

    	contactInfo.add(contactDTO);
    }

	private static FacilityOtherContactDTO mockChildContactInfo1(final String facilityId) {
		FacilityOtherContactDTO dto = create(facilityId);

		dto.setFirstName("Roger");
		dto.setLastName("Ramjet");
		dto.setFacilityContactType(RELATIONSHIP_CHILD_TYPE);
		dto.setContactPrimary("PHONE");


    	FacilityPhoneDTO phone = new FacilityPhoneDTO();
    	phone.setPhone("6175551212");
    	phone.setPhoneTypeId("1 ");
    	dto.setPhone(phone);

    	AddressLookupDTO address = new AddressLookupDTO();
    	address.setAddress1("1 Main Street");
    	address.setCity("Anytown");
    	address.setStateId("MA");
    	address.setZip("01234-5678");

    	dto.setAddress(address);

		return dto;
	}



	private static FacilityOtherContactDTO mockSpouseContactInfo1(final String facilityId) {
		FacilityOtherContactDTO dto = create(facilityId);
		dto.setFacilityId(facilityId);
		dto.setFirstName("Dana");
		dto.setLastName("Jones");
		dto.setFacilityContactType(RELATIONSHIP_SPOUSE_TYPE);
		dto.setContactPrimary("EMAIL");
		dto.setEmail("contact@mail.example");

    	FacilityPhoneDTO phone = new FacilityPhoneDTO();
    	phone.setPhone("9785551212");
    	phone.setPhoneTypeId("5 ");
    	dto.setPhone(phone);

		return dto;
	}

	private static FacilityOtherContactDTO mockParentContactInfo1(final String facilityId) {
		FacilityOtherContactDTO dto = create(facilityId);
		dto.setFirstName("Pat");
		dto.setLastName("Parker");
		dto.setFacilityContactType(RELATIONSHIP_PARENT_TYPE);

    	AddressLookupDTO address = new AddressLookupDTO();
    	address.setAddress1("123 Main Street");
    	address.setAddress2("Suite 501");
    	address.setCity("Sampleton");
    	address.setStateId("MA");
    	address.setZip("0216012345");

    	setAddress(dto, address);

		return dto;
	}

	/**
	 * A contact with no address returns null here instead of reaching clone, which reads the
	 * address without a null check.
	 */
	private static AddressLookupDTO cloneAddress(FacilityOtherContactDTO dto) {
		AddressLookupDTO address = dto.getAddress();
		if (address != null)
		{
			address = clone(address);
		}

		return address;
	}

	private static AddressLookupDTO clone(AddressLookupDTO dto) {
		AddressLookupDTO clone = new AddressLookupDTO();
		clone.setMemberId(dto.getMemberId());
		clone.setAddress1(dto.getAddress1());
		clone.setAddress2(dto.getAddress2());
		clone.setCity(dto.getCity());
		clone.setStateId(dto.getStateId());
		clone.setZip(dto.getZip());
		clone.setPrimaryAddress(dto.getPrimaryAddress());
		clone.setActiveCode(dto.getActiveCode());
		return clone;
	}

	/**
	 * A null phone passes through as null; otherwise a separate copy is returned, so changes to it
	 * do not reach the contact's own phone.
	 */
	private static FacilityPhoneDTO clonePhone(FacilityOtherContactDTO dto) {
		FacilityPhoneDTO phone = dto.getPhone();
		if (phone != null)
		{
			phone = clone(phone);
		}

		return phone;
	}

	/**
	 * The argument must be non-null. Sequence numbers, the facility id and the row-created value
	 * are copied as well, so the copy keeps the original's identity.
	 */
	public static FacilityPhoneDTO clone(FacilityPhoneDTO phone) {
		FacilityPhoneDTO clone = new FacilityPhoneDTO();
		clone.setFacilityId(phone.getFacilityId());
		clone.setPhoneSeq(phone.getPhoneSeq());
		clone.setPhoneTypeId(phone.getPhoneTypeId());
		clone.setPhone(phone.getPhone());
		clone.setPhoneComment(phone.getPhoneComment());
		clone.setPrimaryPhone(phone.getPrimaryPhone());
		clone.setContactSeq(phone.getContactSeq());
		clone.setActiveCode(phone.getActiveCode());
		clone.setRowCreated(phone.getRowCreated());
		return clone;
	}

	/**
	 * <pre>
	 * Copy the address fields into the dto's existing address.
	 * @param newDTO
	 * @param address
	 * </pre>
	 */
	public static void setAddress(FacilityOtherContactDTO newDTO, HasAddress address){
		//dto address only
		AddressLookupDTO addressDTO = newDTO.getAddress();
		// The values are written into the object returned by getAddress, so the contact must
		// already hold an address. Member id, primary flag and active code keep their old values.
		addressDTO.setAddress1(address.getAddress1());
		addressDTO.setAddress2(address.getAddress2());
		addressDTO.setCity(address.getCity());
		addressDTO.setStateId(address.getStateId());
		addressDTO.setZip(address.getZip());
	}

	public static boolean isEmpty(final HasAddress address) {

		if (address == null)
			return true;

		// Only all five fields being null counts as empty. An empty string is treated as data, so
		// a city of "" makes the address non-empty, and county is not checked.
		if (    address.getAddress1() == null &&
				address.getAddress2() == null &&
				address.getCity()     == null &&
				address.getStateId()  == null &&
				address.getZip()      == null )
			return true;

		return false;
	}

	public static boolean isEmpty(final FacilityPhoneDTO phone) {
		if (phone == null)
			return true;

		// Both a missing number and an empty number string count as no phone.
		if (phone.getPhone() == null ||
			phone.getPhone().isEmpty())
			return true;

		// A phone whose active code is "N" counts as empty even when it has a number.
		if (phone.getActiveCode().equals("N"))
			return true;

		return false;
	}


}
