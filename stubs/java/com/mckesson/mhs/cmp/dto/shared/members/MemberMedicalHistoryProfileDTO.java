/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberMedicalHistoryProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.lookups.ConditionLookupDTO;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Choices for the medical history tab: the conditions.
 */
public class MemberMedicalHistoryProfileDTO implements Model, Serializable
{
	private ArrayList<ConditionLookupDTO> conditionList;

	public ArrayList<ConditionLookupDTO> getConditionList()
	{
		return conditionList;
	}

	public void setConditionList(ArrayList<ConditionLookupDTO> conditionList)
	{
		this.conditionList = conditionList;
	}
}
