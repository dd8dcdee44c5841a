/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.program;

import java.io.Serializable;

/**
 * ProgramMemberProfileDTO.
 */
public class ProgramMemberProfileDTO implements Serializable {
}
