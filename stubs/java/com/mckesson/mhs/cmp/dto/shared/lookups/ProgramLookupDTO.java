/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.ProgramLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * ProgramLookupDTO.
 */
public class ProgramLookupDTO implements Serializable {
}
