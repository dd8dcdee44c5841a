/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.providers.PlanHistory, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.providers;

/**
 * A plan a provider or facility took part in, over a period given as MM/dd/yyyy text.
 */
public interface PlanHistory
{
	String getBenefitProduct();
	String getBenefitCarrier();
	String getBenefitRegion();
	String getBenefitSubprogram();
	String getBenefitPlan();
	String getInplanStartDateAsString();
	String getInplanEndDateAsString();
	String getLevelInPlan();
	String getParticipationLevelDescription();
}
