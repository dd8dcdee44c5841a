/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.CareLevelLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the care level code list.
 */
public class CareLevelLookupDTO extends LookupBaseDTO<String> {
}
