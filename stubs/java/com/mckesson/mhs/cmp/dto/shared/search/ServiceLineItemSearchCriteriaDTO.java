/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.ServiceLineItemSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * Criteria of a search for an event's service line items, as created and sent; the values live in
 * {@link ServiceLineItemSearchCriteria}.
 */
public class ServiceLineItemSearchCriteriaDTO extends ServiceLineItemSearchCriteria
{
}
