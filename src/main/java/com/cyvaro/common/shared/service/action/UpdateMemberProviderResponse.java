/*
 * Carries the member-provider record returned by an update back to the caller as a
 * GWT-serializable response.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.providers.MemberProviderModelDTO;

public class UpdateMemberProviderResponse extends AbstractResponse implements IsSerializable {

	/**
	 * Starts null, so toString prints memberProviderDTO=null until setMemberProviderDTO is called.
	 */
	MemberProviderModelDTO memberProviderDTO = null;

	public void setMemberProviderDTO(MemberProviderModelDTO memberProviderDTO) {
		this.memberProviderDTO = memberProviderDTO;
	}

	public MemberProviderModelDTO getMemberProviderDTO() {
		return memberProviderDTO;
	}

	@Override
	public String toString() {
		return "UpdateMemberProviderResponse [memberProviderDTO=" + memberProviderDTO + "]";
	}

}
