/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.AdmissionSourceLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the admission source code list.
 */
public class AdmissionSourceLookupDTO extends LookupBaseDTO<String> {
}
