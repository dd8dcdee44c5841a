/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.EthnicityLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the ethnicity code list.
 */
public class EthnicityLookupDTO extends LookupBaseDTO<String> {
}
