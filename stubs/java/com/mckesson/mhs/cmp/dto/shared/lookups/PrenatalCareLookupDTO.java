/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.PrenatalCareLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the prenatal care code list.
 */
public class PrenatalCareLookupDTO extends LookupBaseDTO<String> {
}
