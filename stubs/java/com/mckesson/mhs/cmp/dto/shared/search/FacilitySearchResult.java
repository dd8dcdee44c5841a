/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.search.FacilitySearchResult, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * A row of a facility search; the grid and suggestion records implement it too.
 */
public interface FacilitySearchResult
{
	String getFacilityId();

	String getFacilityName();

	String getDisplayName();

	String getType();

	String getNpi();

	String getTaxId();

	String getClientCode();

	String getClientName();

	String getAddressSeq();

	String getAddresses();

	String getAddress1();

	String getAddress2();

	String getCity();

	String getState();

	String getZip();
}
