/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.search.RiskGroupSearchResult, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * A row of a risk group search; the suggestion record implements it too.
 */
public interface RiskGroupSearchResult
{
	String getCode();

	String getDescription();

	String getAlternateId();
}
