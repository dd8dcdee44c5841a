/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberClinicalVariableListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import com.mckesson.mhs.cmp.dto.shared.Model;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The clinical variables of a member, the model of the medical history tab.
 */
public class MemberClinicalVariableListDTO implements Model, Serializable
{
	private ArrayList<MemberClinicalVariableDTO> memberClinicalVariableList;

	public ArrayList<MemberClinicalVariableDTO> getMemberClinicalVariableList()
	{
		return memberClinicalVariableList;
	}

	public void setMemberClinicalVariableList(ArrayList<MemberClinicalVariableDTO> memberClinicalVariableList)
	{
		this.memberClinicalVariableList = memberClinicalVariableList;
	}
}
