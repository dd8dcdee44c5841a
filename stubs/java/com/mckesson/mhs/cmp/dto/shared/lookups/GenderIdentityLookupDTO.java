/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.GenderIdentityLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the gender identity code list.
 */
public class GenderIdentityLookupDTO extends LookupBaseDTO<String> {
}
