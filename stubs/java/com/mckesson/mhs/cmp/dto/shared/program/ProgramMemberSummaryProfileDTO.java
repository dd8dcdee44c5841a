/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberSummaryProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.program;

import java.io.Serializable;

/**
 * ProgramMemberSummaryProfileDTO.
 */
public class ProgramMemberSummaryProfileDTO implements Serializable {
}
