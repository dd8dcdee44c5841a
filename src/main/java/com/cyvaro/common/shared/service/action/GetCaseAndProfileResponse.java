/*
 * Holds the case, its profile and the member returned for a GetCaseAndProfileRequest. Each field
 * stays null until its setter runs, and the getters return whatever object was stored, by
 * reference.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.cases.CaseDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.CaseProfileDTO;

import java.io.Serializable;

/**
 * Final, so no subclass can add fields; it implements java.io.Serializable, while most other
 * responses here use the GWT IsSerializable marker.
 */
public final class GetCaseAndProfileResponse extends AbstractResponse implements Serializable
{
	private CaseDTO _caseDTO;
	private CaseProfileDTO _caseProfileDTO;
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
	
	public CaseProfileDTO getCaseProfile()
	{
		return _caseProfileDTO;
	}

	public void setCaseProfile(CaseProfileDTO caseProfileDTO)
	{
		this._caseProfileDTO = caseProfileDTO;
	}
	
	@Override
	public String toString()
	{
		return "GetCaseAndProfileResponse [_caseDTO=" + _caseDTO + ", _caseProfileDTO=" + _caseProfileDTO + ", _member=" + _member + "]";
	}

}
