/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.ProviderContactTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the provider contact type code list.
 */
public class ProviderContactTypeLookupDTO extends LookupBaseDTO<String> {
}
