/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.EncounterTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the encounter type code list.
 */
public class EncounterTypeLookupDTO extends LookupBaseDTO<String> {
}
