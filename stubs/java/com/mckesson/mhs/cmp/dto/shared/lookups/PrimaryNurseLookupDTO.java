/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.PrimaryNurseLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A user who can be a member's primary nurse, keyed by user id.
 */
public class PrimaryNurseLookupDTO extends LookupBaseDTO<Integer> {
}
