/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.MemberLogItemSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * MemberLogItemSearchCriteriaDTO.
 */
public class MemberLogItemSearchCriteriaDTO implements Serializable {
}
