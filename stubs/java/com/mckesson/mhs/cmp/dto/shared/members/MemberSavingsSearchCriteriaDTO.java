/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberSavingsSearchCriteriaDTO.
 */
public class MemberSavingsSearchCriteriaDTO implements Serializable {
}
