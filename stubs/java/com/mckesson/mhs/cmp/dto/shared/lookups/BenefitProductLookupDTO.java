/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.BenefitProductLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the benefit product code list.
 */
public class BenefitProductLookupDTO extends LookupBaseDTO<String> {
}
