/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberMedReconcHistoryDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberMedReconcHistoryDTO.
 */
public class MemberMedReconcHistoryDTO implements Serializable {
}
