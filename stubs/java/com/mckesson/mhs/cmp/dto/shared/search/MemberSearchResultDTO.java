/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.MemberSearchResultDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * MemberSearchResultDTO.
 */
public class MemberSearchResultDTO implements Serializable {
}
