/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.MemberBarrierSearchResultDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * MemberBarrierSearchResultDTO.
 */
public class MemberBarrierSearchResultDTO implements Serializable {
}
