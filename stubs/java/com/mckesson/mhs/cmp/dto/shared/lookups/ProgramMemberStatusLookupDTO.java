/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.ProgramMemberStatusLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * ProgramMemberStatusLookupDTO.
 */
public class ProgramMemberStatusLookupDTO implements Serializable {
}
