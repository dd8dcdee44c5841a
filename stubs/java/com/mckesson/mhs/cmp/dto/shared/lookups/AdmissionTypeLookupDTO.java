/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.AdmissionTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the admission type code list.
 */
public class AdmissionTypeLookupDTO extends LookupBaseDTO<String> {
}
