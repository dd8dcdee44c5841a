/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.MemberCareGapSearchCriteria, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * MemberCareGapSearchCriteria.
 */
public class MemberCareGapSearchCriteria implements Serializable {
}
