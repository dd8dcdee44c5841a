/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberMedReconcDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberMedReconcDTO.
 */
public class MemberMedReconcDTO implements Serializable {
}
