/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.ProviderSearchResultDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * ProviderSearchResultDTO.
 */
public class ProviderSearchResultDTO implements Serializable {
}
