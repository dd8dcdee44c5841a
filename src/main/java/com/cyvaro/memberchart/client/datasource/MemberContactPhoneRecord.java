/*
 * Builds a SmartGWT record of type MemberPhone from a member phone DTO, copying its fields and
 * turning the Y/N primary flag into a Boolean. The static helpers read fields of a provider phone
 * DTO and return null when that DTO is null.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.data.ContactPhoneRecord;
import com.mckesson.mhs.cmp.dto.shared.members.MemberPhoneDTO;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderPhoneDTO;

/**
 * SGWT Record class for MemberPhone data.
 */
public class MemberContactPhoneRecord extends ContactPhoneRecord {
	public MemberContactPhoneRecord(MemberPhoneDTO dto) {
		this(dto, true);
	}

	/**
	 * primaryPhone becomes true only for exactly "Y"; null or any other value gives false. The
	 * lock flag decides whether the record is enabled, and the one-argument constructor passes
	 * true.
	 */
	public MemberContactPhoneRecord(MemberPhoneDTO dto, boolean isLockedByCurrentUser) {
		super("MemberPhone");
		setContactId(dto.getMemberId());
		setContactPhoneSeq(dto.getPhoneSeq());
		setContactPhone(dto.getPhone());
		setContactPhoneType(dto.getPhoneTypeId());
		setActiveCode(dto.getActiveCode());
		setContactPhoneComment(dto.getPhoneComment());
		if (dto.getPrimaryPhone() != null && dto.getPrimaryPhone().equals("Y")) {
			setContactPrimaryPhone(new Boolean(true));
		} else {
			setContactPrimaryPhone(new Boolean(false));
		}
		setEnabled(isLockedByCurrentUser);
	}

	public MemberContactPhoneRecord() {
		super("MemberPhone");
	}

	/**
	 * @param dto
	 * @return The phone sequence
	 */
	public static Integer getPhoneSeq(ProviderPhoneDTO dto) {
		if (dto == null) {
			return null;
		}
		return dto.getPhoneSeq();
	}

	public static String getPhoneNumber(ProviderPhoneDTO dto) {
		if (dto == null) {
			return null;
		}
		return trimmedAndEmptyToNull(dto.getPhone());
	}

	public static String getPhoneTypeId(ProviderPhoneDTO dto) {
		if (dto == null) {
			return null;
		}
		return emptyToNull(dto.getPhoneTypeId());
	}
}
