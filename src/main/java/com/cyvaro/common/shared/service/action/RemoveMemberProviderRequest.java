/*
 * Asks to remove the member provider described by one object. It implements Action and GWT's
 * IsSerializable directly, so it has no base request state.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.events.MemberProviderDTO;

public class RemoveMemberProviderRequest implements IsSerializable,
		Action<RemoveMemberProviderResponse> {
	
	/**
	 * Null until the setter is called, because no constructor fills it.
	 */
	private MemberProviderDTO memberProviderDTO;

	public MemberProviderDTO getMemberProviderDTO() {
		return memberProviderDTO;
	}

	public void setMemberProviderDTO(MemberProviderDTO memberProviderDTO) {
		this.memberProviderDTO = memberProviderDTO;
	}

    public String toString(){
        return "RemoveMemberProviderRequest [memberProviderDTO=" + memberProviderDTO + "]" ;
    }

}
