/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.BenefitPlanLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the benefit plan code list.
 */
public class BenefitPlanLookupDTO extends LookupBaseDTO<String> {
}
