/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.CaseTriggerLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the case trigger code list.
 */
public class CaseTriggerLookupDTO extends LookupBaseDTO<String> {
}
