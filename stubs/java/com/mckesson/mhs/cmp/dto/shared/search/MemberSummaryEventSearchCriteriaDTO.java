/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.MemberSummaryEventSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * MemberSummaryEventSearchCriteriaDTO.
 */
public class MemberSummaryEventSearchCriteriaDTO implements Serializable {
}
