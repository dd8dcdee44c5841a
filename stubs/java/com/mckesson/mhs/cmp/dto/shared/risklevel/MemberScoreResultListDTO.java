/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.risklevel.MemberScoreResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.risklevel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A member's risk scores.
 */
public class MemberScoreResultListDTO implements Serializable
{
	private ArrayList<MemberScoreDTO> memberScoreResultList;

	public ArrayList<MemberScoreDTO> getMemberScoreResultList()
	{
		return memberScoreResultList;
	}

	public void setMemberScoreResultList(ArrayList<MemberScoreDTO> memberScoreResultList)
	{
		this.memberScoreResultList = memberScoreResultList;
	}
}
