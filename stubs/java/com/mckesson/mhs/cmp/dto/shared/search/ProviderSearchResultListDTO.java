/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.ProviderSearchResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * One page of provider search results, with the total count; see {@link BaseSearchResultListDTO}.
 */
public class ProviderSearchResultListDTO extends BaseSearchResultListDTO<ProviderSearchResultDTO>
{
}
