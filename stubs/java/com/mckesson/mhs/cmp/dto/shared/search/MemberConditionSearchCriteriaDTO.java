/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.MemberConditionSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * MemberConditionSearchCriteriaDTO.
 */
public class MemberConditionSearchCriteriaDTO implements Serializable {
}
