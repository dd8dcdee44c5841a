/*
 * Returns the saved clinical variable and a list of clinical variables from the save call. The
 * list is created empty with the object. setMemberClinicalVariables copies into that list rather
 * than swapping it, so a list obtained from the getter stays the same object across later sets.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberClinicalVariableDTO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Request/Response for SaveMemberClinicalVariable service
 *
 */
public class SaveMemberClinicalVariableResponse extends AbstractResponse implements Serializable
	{


	private MemberClinicalVariableDTO savedMemberClinicalVariable;

	private ArrayList<MemberClinicalVariableDTO> memberClinicalVariables = new ArrayList<MemberClinicalVariableDTO>();


	public SaveMemberClinicalVariableResponse()
		{

		}
	public SaveMemberClinicalVariableResponse(MemberClinicalVariableDTO savedMemberClinicalVariable)
		{
		this.savedMemberClinicalVariable = savedMemberClinicalVariable;
		}

	public MemberClinicalVariableDTO getSavedMemberClinicalVariable()
		{
		return savedMemberClinicalVariable;
		}

	public void setSavedMemberClinicalVariable(MemberClinicalVariableDTO memberClinicalVariable)
		{
		this.savedMemberClinicalVariable = memberClinicalVariable;
		}

	public ArrayList<MemberClinicalVariableDTO> getMemberClinicalVariables()
		{
		return memberClinicalVariables;
		}

	public void setMemberClinicalVariables(ArrayList<MemberClinicalVariableDTO> memberClinicalVariables)
		{
		// Clearing before copying drops the old entries, so a null argument leaves the list empty
		// rather than null. Later changes to the caller's list do not reach this one.
		this.memberClinicalVariables.clear();

		if(memberClinicalVariables != null)
			{
			this.memberClinicalVariables.addAll(memberClinicalVariables);
			}
		}


	@Override
	public String toString()
		{
		// Only the first ten entries are printed: a 25-entry list shows entries 0 to 9, while a
		// 3-entry list shows all three.
		final int maxLen = 10;
		return "SaveMemberClinicalVariableResponse ["
				+ (savedMemberClinicalVariable != null ? "savedMemberClinicalVariable=" + savedMemberClinicalVariable + ", " : "")
				+ (memberClinicalVariables != null ? "memberClinicalVariables=" + memberClinicalVariables.subList(0, Math.min(memberClinicalVariables.size(), maxLen))
						: "") + "]";
		}

	}
