/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.RiskLevelLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the risk level code list.
 */
public class RiskLevelLookupDTO extends LookupBaseDTO<String> {
}
