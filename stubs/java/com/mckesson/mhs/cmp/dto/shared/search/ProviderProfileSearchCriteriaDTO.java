/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.ProviderProfileSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * ProviderProfileSearchCriteriaDTO.
 */
public class ProviderProfileSearchCriteriaDTO implements Serializable {
}
