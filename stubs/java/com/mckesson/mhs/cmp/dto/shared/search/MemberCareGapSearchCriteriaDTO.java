/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.MemberCareGapSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * MemberCareGapSearchCriteriaDTO.
 */
public class MemberCareGapSearchCriteriaDTO implements Serializable {
}
