/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.AddressTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the address type code list.
 */
public class AddressTypeLookupDTO extends LookupBaseDTO<String> {
}
