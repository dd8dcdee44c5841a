/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsDetailDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberSavingsDetailDTO.
 */
public class MemberSavingsDetailDTO implements Serializable {
}
