/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.iccc.IcccInterventionDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import java.io.Serializable;
import java.util.List;

/**
 * Plain holder for IcccIntervention.
 */
public class IcccInterventionDTO implements IcccIntervention, Serializable
{
	private String uid;
	private String description;
	private List<IcccInstruction> instructionList;

	public String getUid()
	{
		return uid;
	}

	public void setUid(String uid)
	{
		this.uid = uid;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public List<IcccInstruction> getInstructionList()
	{
		return instructionList;
	}

	public void setInstructionList(List<IcccInstruction> instructionList)
	{
		this.instructionList = instructionList;
	}
}
