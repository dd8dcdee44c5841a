/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.UserAdmissionLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the user admission code list.
 */
public class UserAdmissionLookupDTO extends LookupBaseDTO<String> {
}
