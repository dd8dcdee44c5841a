/*
 * Returns one case profile for a GetCaseProfileRequest. The profile is null until setCaseProfile
 * runs, and it is stored and returned by reference.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.profile.CaseProfileDTO;

public final class GetCaseProfileResponse extends AbstractResponse implements IsSerializable
{

	private CaseProfileDTO caseProfileDTO;

	public void setCaseProfile(CaseProfileDTO caseProfileDTO)
	{
		this.caseProfileDTO = caseProfileDTO;
	}

	public CaseProfileDTO getCaseProfile()
	{
		return caseProfileDTO;
	}

	@Override
	public String toString()
	{
		return "GetCaseProfileResponse [caseProfileDTO=" + caseProfileDTO + "]";
	}

}
