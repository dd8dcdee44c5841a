/*
 * Grid record for one provider contact address, tagged "ProviderContactAddress". The DTO
 * constructor copies each ProviderAddressDTO field into the matching contact* attribute. The
 * static helpers read single DTO values and return null when given a null DTO.
 */
package com.cyvaro.common.client.provider;

import com.cyvaro.common.client.data.ContactAddressRecord;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderAddressDTO;

public class ProviderContactAddressRecord extends ContactAddressRecord {

    public ProviderContactAddressRecord() {
        super("ProviderContactAddress");
    }

    public ProviderContactAddressRecord(ProviderAddressDTO providerAddressDTO) {
        super("ProviderContactAddress");
                	   
        setContactId(providerAddressDTO.getProviderId());
        setContactAddressSeq(providerAddressDTO.getAddressSeq());

        setContactAddress1(providerAddressDTO.getAddress1());
        setContactAddress2(providerAddressDTO.getAddress2());
	
		setContactAddressType(providerAddressDTO.getAddressTypeId());		                    
        setContactCity(providerAddressDTO.getCity());
        setContactState(providerAddressDTO.getStateId());
        setContactZip(providerAddressDTO.getZip());
        setContactCounty(providerAddressDTO.getCounty());
        setContactComment(providerAddressDTO.getComment());
        setContactAddressActiveCode(providerAddressDTO.getActiveCode());
        
        // Only the exact value "Y" makes the row primary; null or any other value gives false.
        if ((providerAddressDTO.getPrimaryAddress()!= null)&&(providerAddressDTO.getPrimaryAddress().equals("Y"))) setContactPrimary(new Boolean(true)); else setContactPrimary(new Boolean(false));
    }

	public static Integer getAddressSeq(ProviderAddressDTO dto) {
		if (dto == null) {
			return null;
		}
		return dto.getAddressSeq();
	}

	public static String getAddress1(ProviderAddressDTO dto) {
		if (dto == null) {
			return null;
		}
		// A null DTO yields null; otherwise the address line passes through trimmedAndEmptyToNull.
		return trimmedAndEmptyToNull(dto.getAddress1());
	}

	public static String getAddressTypeId(ProviderAddressDTO dto) {
		if (dto == null) {
			return null;
		}
		// A null DTO yields null; otherwise the type id passes through emptyToNull.
		return emptyToNull(dto.getAddressTypeId());
	}

}
