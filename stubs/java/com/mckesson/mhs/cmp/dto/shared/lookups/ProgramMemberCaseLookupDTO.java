/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.ProgramMemberCaseLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * ProgramMemberCaseLookupDTO.
 */
public class ProgramMemberCaseLookupDTO implements Serializable {
}
