/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.LacerationLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the laceration code list.
 */
public class LacerationLookupDTO extends LookupBaseDTO<String> {
}
