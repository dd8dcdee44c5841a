/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberStatusProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.program;

import com.mckesson.mhs.cmp.dto.shared.definition.ProfileDTO;

/**
 * Fields of one status of a member's enrollment in a program.
 */
public class ProgramMemberStatusProfileDTO extends ProfileDTO
{
}
