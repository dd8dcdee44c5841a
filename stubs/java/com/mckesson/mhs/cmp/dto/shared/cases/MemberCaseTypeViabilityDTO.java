/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.cases.MemberCaseTypeViabilityDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.cases;

import java.io.Serializable;

/**
 * Plain holder for whether a member already has a case of a type and whether that type is allowed for the member.
 */
public class MemberCaseTypeViabilityDTO implements Serializable
{
	private Boolean caseTypeExistsForMember;
	private Boolean caseTypeIsOkForMember;

	public Boolean getCaseTypeExistsForMember()
	{
		return caseTypeExistsForMember;
	}

	public void setCaseTypeExistsForMember(Boolean caseTypeExistsForMember)
	{
		this.caseTypeExistsForMember = caseTypeExistsForMember;
	}

	public Boolean getCaseTypeIsOkForMember()
	{
		return caseTypeIsOkForMember;
	}

	public void setCaseTypeIsOkForMember(Boolean caseTypeIsOkForMember)
	{
		this.caseTypeIsOkForMember = caseTypeIsOkForMember;
	}
}
