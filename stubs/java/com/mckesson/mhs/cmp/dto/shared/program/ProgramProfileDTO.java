/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.program.ProgramProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.program;

import java.io.Serializable;

/**
 * ProgramProfileDTO.
 */
public class ProgramProfileDTO implements Serializable {
}
