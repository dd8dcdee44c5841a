/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.Facility1LookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the facility1 code list.
 */
public class Facility1LookupDTO extends LookupBaseDTO<String> {
}
