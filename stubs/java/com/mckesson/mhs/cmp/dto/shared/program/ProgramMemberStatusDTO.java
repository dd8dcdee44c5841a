/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberStatusDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.program;

import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;

/**
 * One status of a member's enrollment in a program, held by field name (PROGRAM_STATUS_DATE,
 * PROGRAM_STATUS_ID, IS_DECLINE_STATUS, STATUS_REASON_ID...).
 */
public class ProgramMemberStatusDTO extends MapBasedDTO
{
}
