/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.search.BenefitGroupSearchResult, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * A row of a benefit group search; the suggestion record implements it too.
 */
public interface BenefitGroupSearchResult
{
	String getCode();

	String getDescription();

	String getAlternateId();
}
