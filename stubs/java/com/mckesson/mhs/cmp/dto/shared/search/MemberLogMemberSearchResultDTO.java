/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.MemberLogMemberSearchResultDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * MemberLogMemberSearchResultDTO.
 */
public class MemberLogMemberSearchResultDTO implements Serializable {
}
