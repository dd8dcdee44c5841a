/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.BenefitRegionLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the benefit region code list.
 */
public class BenefitRegionLookupDTO extends LookupBaseDTO<String> {
}
