/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.MemberClaimsSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * MemberClaimsSearchCriteriaDTO.
 */
public class MemberClaimsSearchCriteriaDTO implements Serializable {
}
