/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.PlaceOfServiceLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the place of service code list.
 */
public class PlaceOfServiceLookupDTO extends LookupBaseDTO<String> {
}
