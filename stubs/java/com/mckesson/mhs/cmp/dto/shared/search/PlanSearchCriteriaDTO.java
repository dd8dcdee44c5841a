/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.PlanSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;
import java.util.Date;

/**
 * Criteria of a search for a provider's or facility's plan history.
 */
public class PlanSearchCriteriaDTO implements Serializable
{
	private String id;
	private String benefitCarrier;
	private String benefitPlan;
	private String benefitProduct;
	private String benefitRegion;
	private String benefitSubprogram;
	private String completedState;
	private String levelInPlan;
	private String participationLevelDescription;
	private Date inplanStartDate;
	private Date inplanEndDate;

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getBenefitCarrier()
	{
		return benefitCarrier;
	}

	public void setBenefitCarrier(String benefitCarrier)
	{
		this.benefitCarrier = benefitCarrier;
	}

	public String getBenefitPlan()
	{
		return benefitPlan;
	}

	public void setBenefitPlan(String benefitPlan)
	{
		this.benefitPlan = benefitPlan;
	}

	public String getBenefitProduct()
	{
		return benefitProduct;
	}

	public void setBenefitProduct(String benefitProduct)
	{
		this.benefitProduct = benefitProduct;
	}

	public String getBenefitRegion()
	{
		return benefitRegion;
	}

	public void setBenefitRegion(String benefitRegion)
	{
		this.benefitRegion = benefitRegion;
	}

	public String getBenefitSubprogram()
	{
		return benefitSubprogram;
	}

	public void setBenefitSubprogram(String benefitSubprogram)
	{
		this.benefitSubprogram = benefitSubprogram;
	}

	public String getCompletedState()
	{
		return completedState;
	}

	public void setCompletedState(String completedState)
	{
		this.completedState = completedState;
	}

	public String getLevelInPlan()
	{
		return levelInPlan;
	}

	public void setLevelInPlan(String levelInPlan)
	{
		this.levelInPlan = levelInPlan;
	}

	public String getParticipationLevelDescription()
	{
		return participationLevelDescription;
	}

	public void setParticipationLevelDescription(String participationLevelDescription)
	{
		this.participationLevelDescription = participationLevelDescription;
	}

	public Date getInplanStartDate()
	{
		return inplanStartDate;
	}

	public void setInplanStartDate(Date inplanStartDate)
	{
		this.inplanStartDate = inplanStartDate;
	}

	public Date getInplanEndDate()
	{
		return inplanEndDate;
	}

	public void setInplanEndDate(Date inplanEndDate)
	{
		this.inplanEndDate = inplanEndDate;
	}
}
