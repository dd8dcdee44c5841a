/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.semantic.types.ProviderSearchSearcherSemanticType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.semantic.types;

/**
 * Filter and sort fields of a provider search; the key is the field name of the search record.
 */
public enum ProviderSearchSearcherSemanticType
{
	ADDRESS1("address1"),
	ADDRESS2("address2"),
	ADDRESSES("address"),
	CITY("city"),
	CLIENT_CODE("clientCode"),
	CLIENT_NAME("clientName"),
	COUNTY("county"),
	DEA_NUMBER("providerDEANumber"),
	NPI("providerNpi"),
	PARTICIPATING_PROVIDER("participatingProvider"),
	PHONES("phone"),
	PROVIDER_ID("providerId"),
	PROVIDER_NAME("providerName"),
	PROVIDER_TYPE("providerType"),
	RISK_GROUP("riskGroup"),
	SPECIALTY("specialty"),
	SPECIALTY_ID("specialtyId"),
	STATE("state"),
	TAX_ID("providerTaxId"),
	ZIP("zip");

	private String key;

	ProviderSearchSearcherSemanticType(String key)
	{
		this.key = key;
	}

	public String getKey()
	{
		return key;
	}
}
