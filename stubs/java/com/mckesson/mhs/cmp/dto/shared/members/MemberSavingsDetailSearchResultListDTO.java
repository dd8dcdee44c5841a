/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsDetailSearchResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberSavingsDetailSearchResultListDTO.
 */
public class MemberSavingsDetailSearchResultListDTO implements Serializable {
}
