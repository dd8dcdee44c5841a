/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.UserCaseLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the user case code list.
 */
public class UserCaseLookupDTO extends LookupBaseDTO<String> {
}
