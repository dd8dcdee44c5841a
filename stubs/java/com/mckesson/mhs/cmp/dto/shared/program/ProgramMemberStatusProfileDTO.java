/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberStatusProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.program;

import java.io.Serializable;

/**
 * ProgramMemberStatusProfileDTO.
 */
public class ProgramMemberStatusProfileDTO implements Serializable {
}
