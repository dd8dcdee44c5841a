/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsDetailSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberSavingsDetailSearchCriteriaDTO.
 */
public class MemberSavingsDetailSearchCriteriaDTO implements Serializable {
}
