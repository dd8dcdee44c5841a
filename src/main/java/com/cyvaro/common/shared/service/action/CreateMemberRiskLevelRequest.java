/*
 * Carries one member risk level DTO as a request whose declared response type is
 * GetMemberRisksResponse. Both constructors set the same callback id and description. The DTO
 * comes either from the second constructor or from the setter.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.risklevel.MemberRiskLevelDTO;

public class CreateMemberRiskLevelRequest extends AbstractRequest<GetMemberRisksResponse> {
	private static final long serialVersionUID = 4460682376711819513L;

	public CreateMemberRiskLevelRequest() {
		// These values are set in the no-argument constructor, and the DTO constructor reaches
		// them through this(), so every instance gets the same id and description.
		setAsyncCallbackId("CreateMemberRiskLevel");
		setHumanDescription("Create Member Risk Level");
	}

	public CreateMemberRiskLevelRequest(MemberRiskLevelDTO memberRiskLevel) {
		this();
		this.memberRiskLevel = memberRiskLevel;
	}

	private MemberRiskLevelDTO memberRiskLevel;


	public MemberRiskLevelDTO getMemberRiskLevel() {
		return memberRiskLevel;
	}

	public void setMemberRiskLevel(final MemberRiskLevelDTO memberRiskLevel) {
		this.memberRiskLevel = memberRiskLevel;
	}

	@Override
	public String toString() {
		return "CreateMemberRiskLevelRequest [memberRiskLevel=" + memberRiskLevel + "]";
	}


}
