/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.VarianceReasonLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the variance reason code list.
 */
public class VarianceReasonLookupDTO extends LookupBaseDTO<String> {
}
