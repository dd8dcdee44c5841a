/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.providers.PlanHistoryDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.providers;

import java.io.Serializable;

/**
 * Plain holder for PlanHistory.
 */
public class PlanHistoryDTO implements PlanHistory, Serializable
{
	private String benefitProduct;
	private String benefitCarrier;
	private String benefitRegion;
	private String benefitSubprogram;
	private String benefitPlan;
	private String inplanStartDateAsString;
	private String inplanEndDateAsString;
	private String levelInPlan;
	private String participationLevelDescription;

	public String getBenefitProduct()
	{
		return benefitProduct;
	}

	public void setBenefitProduct(String benefitProduct)
	{
		this.benefitProduct = benefitProduct;
	}

	public String getBenefitCarrier()
	{
		return benefitCarrier;
	}

	public void setBenefitCarrier(String benefitCarrier)
	{
		this.benefitCarrier = benefitCarrier;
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

	public String getBenefitPlan()
	{
		return benefitPlan;
	}

	public void setBenefitPlan(String benefitPlan)
	{
		this.benefitPlan = benefitPlan;
	}

	public String getInplanStartDateAsString()
	{
		return inplanStartDateAsString;
	}

	public void setInplanStartDateAsString(String inplanStartDateAsString)
	{
		this.inplanStartDateAsString = inplanStartDateAsString;
	}

	public String getInplanEndDateAsString()
	{
		return inplanEndDateAsString;
	}

	public void setInplanEndDateAsString(String inplanEndDateAsString)
	{
		this.inplanEndDateAsString = inplanEndDateAsString;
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
}
