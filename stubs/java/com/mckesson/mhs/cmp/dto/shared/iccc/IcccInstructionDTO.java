/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.iccc.IcccInstructionDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import java.io.Serializable;

/**
 * IcccInstructionDTO.
 */
public class IcccInstructionDTO implements Serializable {
}
