/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberProgramListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberProgramListDTO.
 */
public class MemberProgramListDTO implements Serializable {
}
