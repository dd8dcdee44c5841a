/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberSearchProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.program;

import com.mckesson.mhs.cmp.dto.shared.definition.ProfileDTO;

/**
 * Fields to search the members of a program by.
 */
public class ProgramMemberSearchProfileDTO extends ProfileDTO
{
}
