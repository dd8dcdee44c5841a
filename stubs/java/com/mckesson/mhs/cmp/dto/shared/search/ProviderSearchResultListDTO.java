/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.ProviderSearchResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * ProviderSearchResultListDTO.
 */
public class ProviderSearchResultListDTO implements Serializable {
}
