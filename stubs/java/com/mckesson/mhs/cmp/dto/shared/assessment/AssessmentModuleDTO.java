/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.assessment.AssessmentModuleDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.assessment;

import java.io.Serializable;

/**
 * One module (section) of an assessment: its id and description.
 */
public class AssessmentModuleDTO implements Serializable
{
	private String id;
	private String description;

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}
}
