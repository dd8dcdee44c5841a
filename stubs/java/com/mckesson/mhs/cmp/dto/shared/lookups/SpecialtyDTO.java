/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.SpecialtyDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the specialty code list.
 */
public class SpecialtyDTO extends LookupBaseDTO<String> {
}
