/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.StratGroupLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the strat group code list.
 */
public class StratGroupLookupDTO extends LookupBaseDTO<String> {
}
