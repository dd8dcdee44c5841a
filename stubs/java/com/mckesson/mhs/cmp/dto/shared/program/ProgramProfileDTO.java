/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.program.ProgramProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.program;

import com.mckesson.mhs.cmp.dto.shared.definition.ProfileDTO;

/**
 * Fields of a program, with their labels and rules.
 */
public class ProgramProfileDTO extends ProfileDTO
{
}
