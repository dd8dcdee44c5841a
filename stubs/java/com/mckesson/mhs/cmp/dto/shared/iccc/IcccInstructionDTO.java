/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.iccc.IcccInstructionDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import java.io.Serializable;
import java.util.List;

/**
 * Plain holder for IcccInstruction.
 */
public class IcccInstructionDTO implements IcccInstruction, Serializable
{
	private String uid;
	private String description;
	private List<IcccEducationalComponentDTO> educationList;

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

	public List<IcccEducationalComponentDTO> getEducationList()
	{
		return educationList;
	}

	public void setEducationList(List<IcccEducationalComponentDTO> educationList)
	{
		this.educationList = educationList;
	}
}
