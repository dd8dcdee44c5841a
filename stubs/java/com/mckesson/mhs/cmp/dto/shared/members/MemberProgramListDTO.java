/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberProgramListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The programs of a member.
 */
public class MemberProgramListDTO implements Serializable
{
	private ArrayList<MemberProgramDTO> memberProgramList;

	public ArrayList<MemberProgramDTO> getMemberProgramList()
	{
		return memberProgramList;
	}

	public void setMemberProgramList(ArrayList<MemberProgramDTO> memberProgramList)
	{
		this.memberProgramList = memberProgramList;
	}
}
