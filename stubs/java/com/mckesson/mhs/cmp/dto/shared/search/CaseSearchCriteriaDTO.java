/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.CaseSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * Criteria of a case search (the case queue), as created and sent; the values live in
 * {@link CaseSearchCriteria}.
 */
public class CaseSearchCriteriaDTO extends CaseSearchCriteria
{
}
