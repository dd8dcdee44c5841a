/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.semantic.types.MemberSearchSemanticType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.semantic.types;

/**
 * Filter and sort fields of a member search; the key is the field name of the search record.
 */
public enum MemberSearchSemanticType
{
	ALTERNATE_ID("alternateId"),
	BENEFIT_CARRIER("benefitCarrier"),
	BENEFIT_GROUP("benefitGroup"),
	BENEFIT_PLAN("benefitPlan"),
	BENEFIT_PRODUCT("benefitProduct"),
	BENEFIT_REGION("benefitRegion"),
	BENEFIT_SUBPROGRAM("benefitSubprogram"),
	CITY("city"),
	CLIENT_CODE("clientCode"),
	CLIENT_NAME("client_name"),
	DATE_OF_BIRTH("birthDate"),
	FACILITY_ID("facilityId"),
	GENDER("gender"),
	MEMBER_ID("member_id"),
	MEMBER_STATUS_TYPE("memberStatusType"),
	NAME("name"),
	PCP("pcp"),
	PROVIDER_ID("providerId"),
	STATE("state");

	private String key;

	MemberSearchSemanticType(String key)
	{
		this.key = key;
	}

	public String getKey()
	{
		return key;
	}
}
