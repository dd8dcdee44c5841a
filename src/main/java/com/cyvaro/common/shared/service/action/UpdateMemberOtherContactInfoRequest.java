/*
 * Carries one member other-contact DTO in a request that extends AbstractRequest typed to
 * UpdateMemberOtherContactInfoResponse. Its toString pulls in state held by the base class.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberOtherContactDTO;

public class UpdateMemberOtherContactInfoRequest 
	extends AbstractRequest<UpdateMemberOtherContactInfoResponse>{
	
	private MemberOtherContactDTO _otherContactInfoToUpdate;

	public MemberOtherContactDTO getMemberOtherContactInfoToUpdate() {
		return _otherContactInfoToUpdate;
	}

	public void setMemberOtherContactInfoToUpdate(MemberOtherContactDTO dto) {
		this._otherContactInfoToUpdate = dto;
	}
	
	@Override
	public String toString() {
	  // getAsyncCallbackId, isTest and getRetryAttempt are inherited from AbstractRequest. Their
	  // values appear next to the DTO, so the text shows the base-class state as well.
	  return "UpdateMemberOtherContactInfoRequest [_otherContactInfoToUpdate=" + _otherContactInfoToUpdate
	      + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()="
	      + getRetryAttempt() + "]";
	}
}
