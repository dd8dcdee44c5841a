/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.MemberSearchResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * MemberSearchResultListDTO.
 */
public class MemberSearchResultListDTO implements Serializable {
}
