/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.ProviderProfileSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * Criteria of a provider search (the provider search tab), as created and sent; the values live in
 * {@link ProviderProfileSearchCriteria}.
 */
public class ProviderProfileSearchCriteriaDTO extends ProviderProfileSearchCriteria
{
}
