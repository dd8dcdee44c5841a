/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.CaseHistorySearchCriteraDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * Criteria of a search for a case's history, as created and sent; the values live in
 * {@link CaseHistorySearchCriteria}.
 */
public class CaseHistorySearchCriteraDTO extends CaseHistorySearchCriteria
{
}
