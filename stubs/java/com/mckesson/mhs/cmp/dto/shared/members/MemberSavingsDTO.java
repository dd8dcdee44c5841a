/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberSavingsDTO.
 */
public class MemberSavingsDTO implements Serializable {
}
