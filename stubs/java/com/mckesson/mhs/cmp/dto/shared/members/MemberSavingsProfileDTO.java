/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberSavingsProfileDTO.
 */
public class MemberSavingsProfileDTO implements Serializable {
}
