/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberConsentListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import com.mckesson.mhs.cmp.dto.shared.Model;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The consents of a member.
 */
public class MemberConsentListDTO implements Model, Serializable
{
	private ArrayList<MemberConsentDTO> memberConsentList;

	public ArrayList<MemberConsentDTO> getMemberConsentList()
	{
		return memberConsentList;
	}

	public void setMemberConsentList(ArrayList<MemberConsentDTO> memberConsentList)
	{
		this.memberConsentList = memberConsentList;
	}
}
