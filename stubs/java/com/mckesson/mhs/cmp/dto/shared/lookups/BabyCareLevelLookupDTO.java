/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.BabyCareLevelLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the baby care level code list.
 */
public class BabyCareLevelLookupDTO extends LookupBaseDTO<String> {
}
