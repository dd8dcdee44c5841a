/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.MemberBarrierSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * MemberBarrierSearchCriteriaDTO.
 */
public class MemberBarrierSearchCriteriaDTO implements Serializable {
}
