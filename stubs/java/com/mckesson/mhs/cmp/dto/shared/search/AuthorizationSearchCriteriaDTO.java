/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.AuthorizationSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * Criteria of an authorization search, as created and sent; the values live in
 * {@link AuthorizationSearchCriteria}.
 */
public class AuthorizationSearchCriteriaDTO extends AuthorizationSearchCriteria
{
}
