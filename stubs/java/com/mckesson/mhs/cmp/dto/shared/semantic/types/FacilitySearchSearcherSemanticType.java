/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.semantic.types.FacilitySearchSearcherSemanticType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.semantic.types;

/**
 * Filter and sort fields of a facility search; the key is the field name of the search record.
 */
public enum FacilitySearchSearcherSemanticType
{
	ADDRESS1("address1"),
	ADDRESS2("address2"),
	ADDRESSES("addresses"),
	CITY("facilityCity"),
	CLIENT_CODE("clientCode"),
	CLIENT_NAME("clientName"),
	COUNTY("facilityCounty"),
	FACILITY_ID("facilityId"),
	FACILITY_NAME("facilityName"),
	FACILITY_TYPE("facilityType"),
	FACILITY_TYPE_ID("facilityTypeId"),
	NPI("facilityNpi"),
	PHONES("phones"),
	RISK_GROUP("riskGroup"),
	STATE("facilityState"),
	TAX_ID("facilityTaxId"),
	ZIP("facilityZip");

	private String key;

	FacilitySearchSearcherSemanticType(String key)
	{
		this.key = key;
	}

	public String getKey()
	{
		return key;
	}
}
