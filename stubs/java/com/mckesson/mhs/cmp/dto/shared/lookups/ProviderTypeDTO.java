/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.ProviderTypeDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the provider type code list.
 */
public class ProviderTypeDTO extends LookupBaseDTO<String> {
}
