/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.program.ProgramDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.program;

import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;

/**
 * One program, held by field name (PROGRAM_CODE, PROGRAM_NAME, ACTIVE_CODE and the fields of
 * the program profile).
 */
public class ProgramDTO extends MapBasedDTO
{
	public String getName()
	{
		return getFieldValueAsString("PROGRAM_NAME");
	}

	public String getActiveCode()
	{
		return getFieldValueAsString("ACTIVE_CODE");
	}
}
