/*
 * Response that carries a member's other contacts as a list. The list is null until set and is
 * stored as given, not copied, so a caller's later changes to it show through.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberOtherContactDTO;

import java.io.Serializable;
import java.util.List;

public class GetMemberOtherContactResponse extends AbstractResponse implements Serializable {

	private List<MemberOtherContactDTO> memberOtherContactList;

	public GetMemberOtherContactResponse() {
		super();
	}

	public List<MemberOtherContactDTO> getMemberOtherContactList() {
		return memberOtherContactList;
	}

	public void setMemberOtherContactList(List<MemberOtherContactDTO> memberOtherContactList) {
		this.memberOtherContactList = memberOtherContactList;
	}

	@Override
	public String toString() {
		return "GetMemberOtherContactResponse [memberOtherContactList=" + memberOtherContactList + "]";
	}

}
