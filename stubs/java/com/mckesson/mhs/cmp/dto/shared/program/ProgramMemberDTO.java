/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.program;

import java.io.Serializable;

/**
 * ProgramMemberDTO.
 */
public class ProgramMemberDTO implements Serializable {
}
