/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.program;

import com.mckesson.mhs.cmp.dto.shared.definition.ProfileDTO;

/**
 * Fields of a member's enrollment in a program, including its user-defined fields.
 */
public class ProgramMemberProfileDTO extends ProfileDTO
{
}
