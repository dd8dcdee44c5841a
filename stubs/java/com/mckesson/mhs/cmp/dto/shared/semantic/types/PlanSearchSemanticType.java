/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.semantic.types.PlanSearchSemanticType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.semantic.types;

/**
 * Filter fields of a provider or facility plan search; the key is the field name of the plan record.
 */
public enum PlanSearchSemanticType
{
	BENEFIT_CARRIER("benefitCarrier"),
	BENEFIT_PLAN("plan"),
	BENEFIT_PRODUCT("benefitProduct"),
	BENEFIT_REGION("benefitRegion"),
	BENEFIT_SUB_PROGRAM("benefitSubProgram"),
	COMPLETED_STATE("planFilter"),
	END_DATE("endDate"),
	ID("Id"),
	LEVEL_IN_PLAN("levelInPlan"),
	PARTICIPATION_LEVEL("participationLevel"),
	START_DATE("startDate");

	private String key;

	PlanSearchSemanticType(String key)
	{
		this.key = key;
	}

	public String getKey()
	{
		return key;
	}
}
