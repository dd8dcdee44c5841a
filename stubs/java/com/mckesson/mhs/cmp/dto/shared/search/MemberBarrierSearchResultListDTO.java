/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.MemberBarrierSearchResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * MemberBarrierSearchResultListDTO.
 */
public class MemberBarrierSearchResultListDTO implements Serializable {
}
