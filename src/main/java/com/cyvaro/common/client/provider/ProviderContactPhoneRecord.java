package com.cyvaro.common.client.provider;

import com.cyvaro.common.client.data.ContactPhoneRecord;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderPhoneDTO;

/**
 * Grid record built from a ProviderPhoneDTO. The static helpers return null for a null DTO.
 */
public class ProviderContactPhoneRecord extends ContactPhoneRecord {

	/**
	 * Instantiates a new provider contact phone record.
	 */
	public ProviderContactPhoneRecord() {
		super("ProviderContactPhone");
	}

	/**
	 * Instantiates a new provider contact phone record.
	 * 
	 * @param dto
	 *            the dto
	 */
	public ProviderContactPhoneRecord(ProviderPhoneDTO dto) {

		super("ProviderContactPhone");
		this.setContactId(dto.getProviderId());
		this.setContactPhoneSeq(dto.getPhoneSeq());
		this.setContactPhone(dto.getPhone());
		this.setContactPhoneType(dto.getPhoneTypeId());
		this.setActiveCode(dto.getActiveCode());
		this.setContactPhoneComment(dto.getPhoneComment());
		// Only "Y" counts as primary. Null or any other code gives false.
		if ((dto.getPrimaryPhone() != null) && dto.getPrimaryPhone().equals("Y")) {
			setContactPrimaryPhone(new Boolean(true));
		}
		else {
			setContactPrimaryPhone(new Boolean(false));
		}
	}

	/**
	 * Get Phone Sequence Number.
	 * 
	 * @param dto
	 *            the phone DTO.
	 * 
	 * @return Phone sequence number.
	 */
	public static Integer getPhoneSeq(ProviderPhoneDTO dto) {
		if (dto == null) {
			return null;
		}
		return dto.getPhoneSeq();
	}

	/**
	 * Get Phone Number.
	 * 
	 * @param dto
	 *            the phone DTO.
	 * 
	 * @return Phone number.
	 */
	public static String getPhoneNumber(ProviderPhoneDTO dto) {
		if (dto == null) {
			return null;
		}
		// The phone is trimmed, and blank results become null.
		return trimmedAndEmptyToNull(dto.getPhone());
	}

	/**
	 * Get Phone Type ID.
	 * 
	 * @param dto
	 *            the phone DTO.
	 * 
	 * @return Phone type ID.
	 */
	public static String getPhoneTypeId(ProviderPhoneDTO dto) {
		if (dto == null) {
			return null;
		}
		return emptyToNull(dto.getPhoneTypeId());
	}
}
