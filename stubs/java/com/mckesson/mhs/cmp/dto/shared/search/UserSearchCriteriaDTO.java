/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.UserSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * Criteria of a user search, as created and sent; the values live in {@link UserSearchCriteria}.
 */
public class UserSearchCriteriaDTO extends UserSearchCriteria
{
}
