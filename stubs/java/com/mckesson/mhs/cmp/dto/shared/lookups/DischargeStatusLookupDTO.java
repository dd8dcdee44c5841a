/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.DischargeStatusLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the discharge status code list.
 */
public class DischargeStatusLookupDTO extends LookupBaseDTO<String> {
}
