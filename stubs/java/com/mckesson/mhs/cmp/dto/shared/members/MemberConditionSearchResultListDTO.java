/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberConditionSearchResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberConditionSearchResultListDTO.
 */
public class MemberConditionSearchResultListDTO implements Serializable {
}
