/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.WorklistSearchSavedFilterLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A saved worklist search filter, keyed by a number.
 */
public class WorklistSearchSavedFilterLookupDTO extends LookupBaseDTO<Integer> {
}
