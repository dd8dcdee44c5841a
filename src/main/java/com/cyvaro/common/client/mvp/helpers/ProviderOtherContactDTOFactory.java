/*
 * Builds, copies and tests provider other-contact records: sample contacts, blank records tied to
 * a provider id, deep copies, name formatting, and emptiness checks for addresses, phones and
 * whole contacts. Sample data flows through create, a builder and add, which assigns the primary
 * flag by list position. clone rebuilds both the address and the phone as new objects through
 * helpers that pass null through unchanged, so a copy can be edited without touching its source.
 * setAddress writes into the address object already on the DTO rather than replacing it. All
 * members are static and share no state.
 */
package com.cyvaro.common.client.mvp.helpers;

import com.mckesson.mhs.cmp.dto.shared.lookups.AddressLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.HasAddress;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderOtherContactDTO;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderPhoneDTO;

import java.util.ArrayList;

public class ProviderOtherContactDTOFactory {

    private static final String RELATIONSHIP_CHILD_TYPE = "2 ";

    private static final String RELATIONSHIP_SPOUSE_TYPE = "1 ";

    private static final String RELATIONSHIP_PARENT_TYPE = "3 ";

    public final static String CONTACT_METHOD_EMAIL = "EMAIL";

    public final static String CONTACT_METHOD_PHONE = "PHONE";

    public final static String PHONE_TYPE_CELL_ID = "5 ";

    public final static String OFFICE_PHONE_ID = "1 ";

    /**
     * The order is fixed, and add leaves only the first entry, the child contact, marked primary
     * "Y".
     */
    public static ArrayList<ProviderOtherContactDTO> mockContacts(String providerId) {
        ArrayList<ProviderOtherContactDTO> contactInfo = new ArrayList<>();

        add(contactInfo, mockChildContactInfo1(providerId));
        add(contactInfo, mockSpouseContactInfo1(providerId));
        add(contactInfo, mockParentContactInfo1(providerId));

        return contactInfo;
    }

    public static ProviderOtherContactDTO create(String parentId) {
        ProviderOtherContactDTO dto = new ProviderOtherContactDTO();
        dto.setProviderId(parentId);
        return dto;
    }

    /**
     * The flag depends only on whether the list is empty when adding, and it replaces whatever the
     * builder set.
     */
    private static void add(ArrayList<ProviderOtherContactDTO> contactInfo,
                            ProviderOtherContactDTO contactDTO) {
        if (contactInfo.isEmpty()) {
            contactDTO.setContactPrimary("Y");
        } else {
            contactDTO.setContactPrimary("N");
        }

        contactInfo.add(contactDTO);
    }

    private static ProviderOtherContactDTO mockChildContactInfo1(
            String providerId) {
        ProviderOtherContactDTO dto = create(providerId);
        dto.setFirstName("Roger");
        dto.setLastName("Ramjet");
        dto.setProviderContactType(RELATIONSHIP_CHILD_TYPE);
        dto.setContactPrimary(ProviderOtherContactDTOFactory.CONTACT_METHOD_PHONE);
        ProviderPhoneDTO phone = new ProviderPhoneDTO();
        phone.setPhone("6175551212");
        phone.setPhoneTypeId(OFFICE_PHONE_ID);
        dto.setPhone(phone);
        AddressLookupDTO address = new AddressLookupDTO();
        address.setAddress1("1 Main Street");
        address.setCity("Anytown");
        address.setStateId("MA");
        address.setZip("01234-5678");
        dto.setAddress(address);
        return dto;
    }

    private static ProviderOtherContactDTO mockSpouseContactInfo1(
            String providerId) {
        ProviderOtherContactDTO dto = create(providerId);
        dto.setProviderId(providerId);
        dto.setFirstName("Jordan");
        dto.setLastName("Placeholder");
        dto.setProviderContactType(RELATIONSHIP_SPOUSE_TYPE);
        dto.setContactPrimary(CONTACT_METHOD_EMAIL);
        dto.setEmail("someone@mail.example");
        ProviderPhoneDTO phone = new ProviderPhoneDTO();
        phone.setPhone("9785551212");
        phone.setPhoneTypeId(PHONE_TYPE_CELL_ID);
        dto.setPhone(phone);

        return dto;
    }

    private static ProviderOtherContactDTO mockParentContactInfo1(
            String providerId) {
        ProviderOtherContactDTO dto = create(providerId);
        dto.setFirstName("Chris");
        dto.setLastName("Example");
        dto.setProviderContactType(RELATIONSHIP_PARENT_TYPE);
        AddressLookupDTO address = new AddressLookupDTO();
        address.setAddress1("123 Main Street");
        address.setAddress2("Suite 501");
        address.setCity("Newton");
        address.setStateId("MA");
        address.setZip("0216012345");
        // setAddress copies the lines onto the DTO's existing address object, so this depends on
        // the new DTO already holding one; the local object is not attached itself.
        setAddress(dto, address);
        return dto;
    }

    /**
     * Address and phone are rebuilt as new objects, or left null when the source has none; the
     * phone sequence is copied as a plain value.
     */
    public static ProviderOtherContactDTO clone(ProviderOtherContactDTO dto) {
        ProviderOtherContactDTO clone = create(dto.getProviderId());
        clone.setProviderContactSeq(dto.getProviderContactSeq());

        clone.setActive(dto.getActive());
        clone.setContactPrimary(dto.getContactPrimary());
        clone.setSalutation(dto.getSalutation());
        clone.setFirstName(dto.getFirstName());
        clone.setLastName(dto.getLastName());
        clone.setProviderContactType(dto.getProviderContactType());
        clone.setEmail(dto.getEmail());
        clone.setAddress(cloneAddress(dto));
        clone.setPhone(clonePhone(dto));
        clone.setPhoneSeq(dto.getPhoneSeq());
        return clone;
    }

    private static AddressLookupDTO cloneAddress(ProviderOtherContactDTO dto) {
        AddressLookupDTO address = dto.getAddress();
        if (address != null) {
            address = clone(address);
        }
        return address;
    }

    /**
     * Besides the member id and the five lines, the primary flag and active code are copied.
     */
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

    private static ProviderPhoneDTO clonePhone(ProviderOtherContactDTO dto) {
        ProviderPhoneDTO phone = dto.getPhone();
        if (phone != null) {
            phone = clone(phone);
        }
        return phone;
    }

    /**
     * Passing null throws NullPointerException; clonePhone checks for null before calling this.
     */
    public static ProviderPhoneDTO clone(ProviderPhoneDTO phone) {
        ProviderPhoneDTO clone = new ProviderPhoneDTO();
        clone.setProviderId(phone.getProviderId());
        clone.setPhoneSeq(phone.getPhoneSeq());
        clone.setPhoneTypeId(phone.getPhoneTypeId());
        clone.setPhone(phone.getPhone());
        clone.setPhoneComment(phone.getPhoneComment());
        clone.setPrimaryPhone(phone.getPrimaryPhone());
        clone.setProviderContactSeq(phone.getProviderContactSeq());
        clone.setActiveCode(phone.getActiveCode());
        clone.setRowCreated(phone.getRowCreated());
        return clone;
    }

    public static String getFullName(ProviderOtherContactDTO otherContactDTO) {
        return NameFormatter.getFullName(otherContactDTO.getFirstName(),
                otherContactDTO.getLastName());
    }

    /**
     * Keeps only the salutation, names and contact type; unlike create, no provider id is set.
     */
    public static ProviderOtherContactDTO createWithoutContactInfo(
            ProviderOtherContactDTO originalDTO) {
        ProviderOtherContactDTO clone = new ProviderOtherContactDTO();
        clone.setSalutation(originalDTO.getSalutation());
        clone.setFirstName(originalDTO.getFirstName());
        clone.setLastName(originalDTO.getLastName());
        clone.setProviderContactType(originalDTO.getProviderContactType());
        return clone;
    }

    /**
     * newDTO must already hold an address object, or this throws NullPointerException; the source
     * can be any HasAddress.
     */
    public static void setAddress(ProviderOtherContactDTO newDTO, HasAddress address) {
        AddressLookupDTO addressDTO = newDTO.getAddress();
        addressDTO.setAddress1(address.getAddress1());
        addressDTO.setAddress2(address.getAddress2());
        addressDTO.setCity(address.getCity());
        addressDTO.setStateId(address.getStateId());
        addressDTO.setZip(address.getZip());
    }

    public static boolean isEmptyAddress(ProviderOtherContactDTO dto) {
        HasAddress address = dto.getAddress();
        return isEmpty(address);
    }

    /**
     * Trims first, so whitespace-only text counts as empty, unlike the address and phone checks
     * below.
     */
    public static boolean isEmpty(String string) {
        return string == null || string.trim().isEmpty();
    }

    public static boolean isEmptyPhone(ProviderOtherContactDTO dto) {
        ProviderPhoneDTO phone = dto.getPhone();
        return isEmpty(phone);
    }

    /**
     * All three must hold: email is null, no address object exists, and the phone is empty. An
     * address object whose fields are all null therefore still makes the contact non-empty.
     */
    public static boolean isEmpty(ProviderOtherContactDTO newDTO) {
        return newDTO.getEmail() == null && newDTO.getAddress() == null && isEmpty(newDTO.getPhone());
    }

    /**
     * Checks only for null: an address whose first line is "" or " " counts as not empty.
     */
    public static boolean isEmpty(HasAddress address) {
        if (address == null)
            return true;
        if (address.getAddress1() == null && address.getAddress2() == null && address.getCity() == null
                && address.getStateId() == null && address.getZip() == null)
            return true;
        else
            return false;
    }

    /**
     * A set number whose active code is "N" still counts as empty, while a number of " " does not,
     * because it is not trimmed.
     */
    public static boolean isEmpty(ProviderPhoneDTO phone) {
        return phone == null || phone.getPhone() == null || phone.getPhone().isEmpty() || "N".equals(phone.getActiveCode());
    }

}
