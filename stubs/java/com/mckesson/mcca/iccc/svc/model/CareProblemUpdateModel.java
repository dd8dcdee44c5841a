/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.svc.model.CareProblemUpdateModel, which cannot be had.
 */
package com.mckesson.mcca.iccc.svc.model;

/**
 * A care problem that an assessment's answers raised, offered for the member's care plan;
 * selected when it goes (or went) onto the plan.
 */
public class CareProblemUpdateModel
{
	private String uid;
	private String description;
	private boolean selected;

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

	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}
}
