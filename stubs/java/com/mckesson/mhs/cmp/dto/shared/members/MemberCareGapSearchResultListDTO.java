/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberCareGapSearchResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberCareGapSearchResultListDTO.
 */
public class MemberCareGapSearchResultListDTO implements Serializable {
}
