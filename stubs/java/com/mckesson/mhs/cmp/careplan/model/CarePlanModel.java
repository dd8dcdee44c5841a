/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.careplan.model.CarePlanModel, which cannot be had.
 */
package com.mckesson.mhs.cmp.careplan.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A member's care plan as the care plan page reads and sends it (JSON): the member's goals, and the
 * standard goals of the content that can be added.
 */
public class CarePlanModel
{
	private String memberId;
	private List<GoalModel> goals = new ArrayList<GoalModel>();
	private List<GoalModel> standardGoals = new ArrayList<GoalModel>();

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public List<GoalModel> getGoals()
	{
		return goals;
	}

	public void setGoals(List<GoalModel> goals)
	{
		this.goals = goals;
	}

	public List<GoalModel> getStandardGoals()
	{
		return standardGoals;
	}

	public void setStandardGoals(List<GoalModel> standardGoals)
	{
		this.standardGoals = standardGoals;
	}
}
