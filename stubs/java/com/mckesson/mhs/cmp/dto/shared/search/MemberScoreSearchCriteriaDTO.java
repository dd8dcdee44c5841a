/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.MemberScoreSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * MemberScoreSearchCriteriaDTO.
 */
public class MemberScoreSearchCriteriaDTO implements Serializable {
}
