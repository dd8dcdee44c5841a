/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberProgramDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberProgramDTO.
 */
public class MemberProgramDTO implements Serializable {
}
