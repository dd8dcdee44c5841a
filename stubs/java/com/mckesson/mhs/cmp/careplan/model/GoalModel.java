/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.careplan.model.GoalModel, which cannot be had.
 */
package com.mckesson.mhs.cmp.careplan.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A goal of a care plan (id set once it is on the member's plan): the content goal's uid, the care
 * problems on the plan under it and the interventions the content gives for them.
 */
public class GoalModel
{
	private Integer id;
	private String uid;
	private String description;
	private int priority;
	private String status;
	private String sourceId;
	private Date startDate;
	private Date endDate;
	private List<String> problems = new ArrayList<String>();
	private List<String> interventions = new ArrayList<String>();

	public Integer getId()
	{
		return id;
	}

	public void setId(Integer id)
	{
		this.id = id;
	}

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

	public int getPriority()
	{
		return priority;
	}

	public void setPriority(int priority)
	{
		this.priority = priority;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public String getSourceId()
	{
		return sourceId;
	}

	public void setSourceId(String sourceId)
	{
		this.sourceId = sourceId;
	}

	public Date getStartDate()
	{
		return startDate;
	}

	public void setStartDate(Date startDate)
	{
		this.startDate = startDate;
	}

	public Date getEndDate()
	{
		return endDate;
	}

	public void setEndDate(Date endDate)
	{
		this.endDate = endDate;
	}

	public List<String> getProblems()
	{
		return problems;
	}

	public void setProblems(List<String> problems)
	{
		this.problems = problems;
	}

	public List<String> getInterventions()
	{
		return interventions;
	}

	public void setInterventions(List<String> interventions)
	{
		this.interventions = interventions;
	}
}
