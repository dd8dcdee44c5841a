/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.MemberLogSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * MemberLogSearchCriteriaDTO.
 */
public class MemberLogSearchCriteriaDTO implements Serializable {
}
