/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.RiskLevelTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the risk level type code list.
 */
public class RiskLevelTypeLookupDTO extends LookupBaseDTO<String> {
}
