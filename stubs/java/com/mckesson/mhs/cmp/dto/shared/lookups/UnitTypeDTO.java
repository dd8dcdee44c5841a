/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.UnitTypeDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the unit type code list.
 */
public class UnitTypeDTO extends LookupBaseDTO<String> {
}
