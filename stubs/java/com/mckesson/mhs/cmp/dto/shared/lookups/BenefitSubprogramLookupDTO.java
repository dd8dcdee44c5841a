/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.BenefitSubprogramLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the benefit subprogram code list.
 */
public class BenefitSubprogramLookupDTO extends LookupBaseDTO<String> {
}
