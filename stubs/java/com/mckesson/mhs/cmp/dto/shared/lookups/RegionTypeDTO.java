/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.RegionTypeDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the region type code list.
 */
public class RegionTypeDTO extends LookupBaseDTO<String> {
}
