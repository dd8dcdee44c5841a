/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.profile.MemberPCPProfileResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import com.mckesson.mhs.cmp.dto.shared.Model;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The primary care providers of a member.
 */
public class MemberPCPProfileResultListDTO implements Model, Serializable
{
	private ArrayList<MemberPCPProfileDTO> memberPCPProfileList;

	public ArrayList<MemberPCPProfileDTO> getMemberPCPProfileList()
	{
		return memberPCPProfileList;
	}

	public void setMemberPCPProfileList(ArrayList<MemberPCPProfileDTO> memberPCPProfileList)
	{
		this.memberPCPProfileList = memberPCPProfileList;
	}
}
