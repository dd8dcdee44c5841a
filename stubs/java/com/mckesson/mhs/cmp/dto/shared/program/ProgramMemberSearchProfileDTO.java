/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberSearchProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.program;

import java.io.Serializable;

/**
 * ProgramMemberSearchProfileDTO.
 */
public class ProgramMemberSearchProfileDTO implements Serializable {
}
