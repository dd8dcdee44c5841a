/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.StateLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the state code list.
 */
public class StateLookupDTO extends LookupBaseDTO<String> {
}
