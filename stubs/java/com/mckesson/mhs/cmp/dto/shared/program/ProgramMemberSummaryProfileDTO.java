/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberSummaryProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.program;

import com.mckesson.mhs.cmp.dto.shared.definition.ProfileDTO;

/**
 * Fields of the summary of a member's enrollments in programs.
 */
public class ProgramMemberSummaryProfileDTO extends ProfileDTO
{
}
