/*
 * Wraps a single member coverage profile on its way from server to client; the response holds only
 * the reference passed to the setter.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.profile.MemberCoverageProfileDTO;

/**
 * Server response with the member coverage profile
 */
public final class GetCoverageProfileResponse extends AbstractResponse implements IsSerializable 
{

	private MemberCoverageProfileDTO	memberCoverageProfileDTO;
	
	/**
	 * empty constructor
	 */
	public GetCoverageProfileResponse()
	{
		
	}


	/**
	 * @return the memberCoverageProfileDTO
	 */
	public MemberCoverageProfileDTO getMemberCoverageProfileDTO() {
		// Returns null until setMemberCoverageProfileDTO is called, because the empty constructor
		// leaves the field unset.
		return memberCoverageProfileDTO;
	}


	/**
	 * @param memberCoverageProfileDTO the memberCoverageProfileDTO to set
	 */
	public void setMemberCoverageProfileDTO(MemberCoverageProfileDTO memberCoverageProfileDTO) {
		this.memberCoverageProfileDTO = memberCoverageProfileDTO;
	}

	@Override
	public String toString() {
		// Uses the profile's own toString and prints "null" when no profile was set.
		return "GetCoverageProfileResponse ["
					+ "memberCoverageProfileDTO=" + memberCoverageProfileDTO
					+ "]";
	}

	
	

	
	
}
