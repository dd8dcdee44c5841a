/*
 * Returns the member other-contact DTO after an update. It extends AbstractResponse, implements
 * Serializable, and declares Action with its own class as the type parameter.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberOtherContactDTO;

import java.io.Serializable;

public class UpdateMemberOtherContactInfoResponse extends AbstractResponse 
	implements Serializable, Action<UpdateMemberOtherContactInfoResponse>{
	
	private MemberOtherContactDTO contactInfo;

	public MemberOtherContactDTO getContactInfo() {
		return contactInfo;
	}

	public void setContactInfo(MemberOtherContactDTO contactInfo) {
		this.contactInfo = contactInfo;
	}

	@Override
	public String toString() {
	  // Unset contact info prints as the text null.
	  return "UpdateMemberOtherContactResponse [contactInfo="+contactInfo+"]"; //NOSONAR
	}

}
