/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.EncounterMethodLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the encounter method code list.
 */
public class EncounterMethodLookupDTO extends LookupBaseDTO<String> {
}
