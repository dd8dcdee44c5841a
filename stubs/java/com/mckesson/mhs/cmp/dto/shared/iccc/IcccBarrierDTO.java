/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.iccc.IcccBarrierDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import com.mckesson.mhs.cmp.dto.shared.types.ConsentCategoryType;
import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Plain holder for IcccBarrier.
 */
public class IcccBarrierDTO implements IcccBarrier, RequiresConsent, Serializable
{
	private String uid;
	private String description;
	private Integer priority;
	private boolean trackMotivation;
	private List<IcccIntervention> interventionList;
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

	public Integer getPriority()
	{
		return priority;
	}

	public void setPriority(Integer priority)
	{
		this.priority = priority;
	}

	public boolean getTrackMotivation()
	{
		return trackMotivation;
	}

	public void setTrackMotivation(boolean trackMotivation)
	{
		this.trackMotivation = trackMotivation;
	}

	public List<IcccIntervention> getInterventionList()
	{
		return interventionList;
	}

	public void setInterventionList(List<IcccIntervention> interventionList)
	{
		this.interventionList = interventionList;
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
