/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.search.ProviderSearchResult, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * A row of a provider search; the suggestion record implements it too.
 */
public interface ProviderSearchResult
{
	String getProviderId();

	String getDisplayName();

	String getFirstName();

	String getLastName();

	String getType();

	String getSpecialty();

	String getNpi();

	String getDeaNumber();

	String getTaxId();

	String getClientCode();

	String getClientName();

	String getAddressSeq();

	String getAddress1();

	String getAddress2();

	String getCity();

	String getCounty();

	String getState();

	String getZip();
}
