/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.BirthLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the birth code list.
 */
public class BirthLookupDTO extends LookupBaseDTO<String> {
}
