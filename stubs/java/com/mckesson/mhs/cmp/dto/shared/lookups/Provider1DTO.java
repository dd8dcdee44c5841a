/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.Provider1DTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the provider1 code list.
 */
public class Provider1DTO extends LookupBaseDTO<String> {
}
