/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.UserServiceLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the user service code list.
 */
public class UserServiceLookupDTO extends LookupBaseDTO<String> {
}
