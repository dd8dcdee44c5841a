/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.PhoneTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the phone type code list.
 */
public class PhoneTypeLookupDTO extends LookupBaseDTO<String> {
}
