/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.iccc.IcccGoalDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import com.mckesson.mhs.cmp.dto.shared.types.ConsentCategoryType;
import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Plain holder for IcccGoal.
 */
public class IcccGoalDTO implements IcccGoal, RequiresConsent, Serializable
{
	private String uid;
	private String description;
	private List<IcccBarrier> barrierList;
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

	public List<IcccBarrier> getBarrierList()
	{
		return barrierList;
	}

	public void setBarrierList(List<IcccBarrier> barrierList)
	{
		this.barrierList = barrierList;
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
