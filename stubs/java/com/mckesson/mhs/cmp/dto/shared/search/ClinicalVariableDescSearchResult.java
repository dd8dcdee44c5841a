/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.search.ClinicalVariableDescSearchResult, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * A row of a clinical variable search; the suggestion record implements it too.
 */
public interface ClinicalVariableDescSearchResult
{
	Integer getClinicalVariable();

	String getClinicalVariableDescription();

	String getClinicalVariableUnit();
}
