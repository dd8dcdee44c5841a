/*
 * Builds a grid record for one member contact address from a MemberAddressDTO and offers null-safe
 * static readers of single DTO fields. Records from the server and the data source's echoed
 * responses all pass through the DTO constructor.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.data.ContactAddressRecord;
import com.mckesson.mhs.cmp.dto.shared.members.MemberAddressDTO;

/**
 * Record for Member Contact Addresses.
 */
public class MemberContactAddressRecord extends ContactAddressRecord {
	public MemberContactAddressRecord() {
		super("MemberContactAddress");
	}

	/**
	 * Defaults to an enabled record, which is the form the data source's add, remove and update
	 * responses use.
	 */
	public MemberContactAddressRecord(final MemberAddressDTO dto) {
		this(dto, true); 
	}

	/**
	 * Copies each DTO field into its record attribute. Only a primary value of exactly "Y" gives
	 * true, and null or any other text gives false. The record is enabled only when
	 * isLockedByCurrentUser is true.
	 */
	public MemberContactAddressRecord(final MemberAddressDTO dto, boolean isLockedByCurrentUser) {
		super("MemberContactAddress");
		setContactId(dto.getMemberId());
		setContactAddressSeq(dto.getAddressSeq());
		setContactAddress1(dto.getAddress1());
		setContactAddress2(dto.getAddress2());
		setContactAddressType(dto.getAddressTypeId());
		setContactCity(dto.getCity());
		setContactState(dto.getStateId());
		setContactZip(dto.getZip());
		setContactCounty(dto.getCounty());
		setContactComment(dto.getComment());
		setContactAddressType(dto.getAddressTypeId());
		setContactAddressActiveCode(dto.getActive_code());
		if (dto.getPrimaryAddress() != null && dto.getPrimaryAddress().equals("Y"))
			setContactPrimary(new Boolean(true));
		else
			setContactPrimary(new Boolean(false));
		setEnabled(isLockedByCurrentUser);
	}

	/**
	 * These readers return null for a null DTO instead of throwing; the address and type values
	 * pass through the inherited null-conversion helpers.
	 */
	public static Integer getAddressSeq(final MemberAddressDTO dto) {
		if (dto == null)
			return null;
		else
			return dto.getAddressSeq();
	}

	public static String getAddress1(final MemberAddressDTO dto) {
		if (dto == null)
			return null;
		else
			return trimmedAndEmptyToNull(dto.getAddress1());
	}

	public static String getAddressTypeId(final MemberAddressDTO dto) {
		if (dto == null)
			return null;
		else
			return emptyToNull(dto.getAddressTypeId());
	}

	@Override
	public String getDelete() {
		return getAttributeAsString("deleteAction");
	}
}
