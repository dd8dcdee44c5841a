/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.UserPrenatalLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the user prenatal code list.
 */
public class UserPrenatalLookupDTO extends LookupBaseDTO<String> {
}
