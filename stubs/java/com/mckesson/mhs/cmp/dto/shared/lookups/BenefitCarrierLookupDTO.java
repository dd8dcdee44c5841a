/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.BenefitCarrierLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the benefit carrier code list.
 */
public class BenefitCarrierLookupDTO extends LookupBaseDTO<String> {
}
