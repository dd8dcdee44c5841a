/*
 * Builds a grid record for a facility contact address, either empty or by copying each value of a
 * FacilityAddressDTO into the matching contact attribute under the FacilityContactAddress type
 * name.
 */
package com.cyvaro.common.client.data;

import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityAddressDTO;

public final class FacilityContactAddressRecord extends ContactAddressRecord{

	public FacilityContactAddressRecord() {
        super("FacilityContactAddress");
    }
    
    public FacilityContactAddressRecord (FacilityAddressDTO dto) {
    	super("FacilityContactAddress");
    	
    	setContactId(dto.getFacilityId());
    	setContactAddressSeq(dto.getAddressSeq());
    	setContactAddress1(dto.getAddress1());
    	setContactAddress2(dto.getAddress2());
    	setContactAddressType(dto.getAddressTypeId());
    	setContactCity(dto.getCity());
    	setContactState(dto.getStateId());
    	setContactZip(dto.getZip());
    	setContactCounty(dto.getCounty());
    	setContactComment(dto.getComment());
    	setContactAddressActiveCode(dto.getActiveCode());
    	
    	// Only the flag "Y" gives true; null or any other value gives false.
    	if (dto.getPrimaryAddress() != null && dto.getPrimaryAddress().equals("Y"))
    		setContactPrimary(new Boolean(true));
    	else
    		setContactPrimary(new Boolean(false));
    }
    
}
