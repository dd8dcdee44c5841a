/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.SavingsTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the savings type code list.
 */
public class SavingsTypeLookupDTO extends LookupBaseDTO<String> {
}
