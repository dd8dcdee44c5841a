/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.program.ProgramDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.program;

import java.io.Serializable;

/**
 * ProgramDTO.
 */
public class ProgramDTO implements Serializable {
}
