/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.WorklistResultsSortFilterLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A saved worklist sort and filter, keyed by a number.
 */
public class WorklistResultsSortFilterLookupDTO extends LookupBaseDTO<Integer> {
}
