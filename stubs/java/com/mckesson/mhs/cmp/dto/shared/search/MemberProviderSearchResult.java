/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.search.MemberProviderSearchResult, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * A row of a search for a member's providers; the grid record implements it too.
 */
public interface MemberProviderSearchResult
{
}
