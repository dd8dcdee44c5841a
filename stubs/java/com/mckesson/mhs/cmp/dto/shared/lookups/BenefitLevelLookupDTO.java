/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.BenefitLevelLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the benefit level code list.
 */
public class BenefitLevelLookupDTO extends LookupBaseDTO<String> {
}
