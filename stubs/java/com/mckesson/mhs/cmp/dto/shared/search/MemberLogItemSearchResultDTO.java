/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.MemberLogItemSearchResultDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * MemberLogItemSearchResultDTO.
 */
public class MemberLogItemSearchResultDTO implements Serializable {
}
