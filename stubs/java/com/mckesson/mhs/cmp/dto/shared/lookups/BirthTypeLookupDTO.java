/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.BirthTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the birth type code list.
 */
public class BirthTypeLookupDTO extends LookupBaseDTO<String> {
}
