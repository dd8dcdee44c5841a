/*
 * Returns one case and its member for a GetCaseRequest. Both are null until their setters run and
 * are stored by reference.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;

public final class GetCaseResponse extends AbstractResponse implements IsSerializable
{
	private CaseDTO _caseDTO;
	private MemberDTO _member;


	public void setCase(CaseDTO caseDTO)
	{
		_caseDTO = caseDTO;
	}

	public CaseDTO getCase()
	{
		return _caseDTO;
	}

	public void setMember(MemberDTO member)
	{
		_member = member;
	}

	public MemberDTO getMember()
	{
		return _member;
	}

	@Override
	public String toString()
	{
		// Only the case appears in this text; the member is left out.
		return "GetCaseResponse [_caseDTO=" + _caseDTO + "]";
	}

}
