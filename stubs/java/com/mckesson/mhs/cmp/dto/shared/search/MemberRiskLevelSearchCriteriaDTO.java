/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.MemberRiskLevelSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * MemberRiskLevelSearchCriteriaDTO.
 */
public class MemberRiskLevelSearchCriteriaDTO implements Serializable {
}
