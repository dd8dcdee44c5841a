/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.MemberProviderSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * MemberProviderSearchCriteriaDTO.
 */
public class MemberProviderSearchCriteriaDTO implements Serializable {
}
