/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.MemberSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * MemberSearchCriteriaDTO.
 */
public class MemberSearchCriteriaDTO implements Serializable {
}
