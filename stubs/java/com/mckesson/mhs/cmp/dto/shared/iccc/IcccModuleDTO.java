/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.iccc.IcccModuleDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import com.mckesson.mhs.cmp.dto.shared.types.ConsentCategoryType;
import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Plain holder for IcccModule.
 */
public class IcccModuleDTO implements IcccModule, RequiresConsent, Serializable
{
	private String uid;
	private String description;
	private List<IcccQuestion> questionList;
	private List<IcccGoal> goalList;
	private Set<ConsentCategoryType> consentCategoryList = new HashSet<ConsentCategoryType>();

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

	public List<IcccQuestion> getQuestionList()
	{
		return questionList;
	}

	public void setQuestionList(List<IcccQuestion> questionList)
	{
		this.questionList = questionList;
	}

	public List<IcccGoal> getGoalList()
	{
		return goalList;
	}

	public void setGoalList(List<IcccGoal> goalList)
	{
		this.goalList = goalList;
	}

	public Set<ConsentCategoryType> getConsentCategoryList()
	{
		return consentCategoryList;
	}

	public void addConsentCategory(ConsentCategoryType consentCategory)
	{
		consentCategoryList.add(consentCategory);
	}
}
