/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.AdmissionReasonLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the admission reason code list.
 */
public class AdmissionReasonLookupDTO extends LookupBaseDTO<String> {
}
