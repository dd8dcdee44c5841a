/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.FacilityTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the facility type code list.
 */
public class FacilityTypeLookupDTO extends LookupBaseDTO<String> {
}
