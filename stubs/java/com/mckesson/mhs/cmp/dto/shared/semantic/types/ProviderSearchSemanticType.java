/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.semantic.types.ProviderSearchSemanticType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.semantic.types;

/**
 * Fields that searches of provider suggestions can be sorted on.
 */
public enum ProviderSearchSemanticType
{
	ADDRESS,
	ADDRESS1,
	ADDRESS2,
	CITY,
	COUNTY,
	DEA_NUMBER,
	NPI,
	PROVIDER_NAME,
	SPECIALTY,
	STATE,
	TAX_ID,
	ZIP
}
