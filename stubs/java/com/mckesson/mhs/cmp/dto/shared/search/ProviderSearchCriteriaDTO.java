/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.ProviderSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * ProviderSearchCriteriaDTO.
 */
public class ProviderSearchCriteriaDTO implements Serializable {
}
