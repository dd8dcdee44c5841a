/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.TeamLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the team code list, keyed by a number.
 */
public class TeamLookupDTO extends LookupBaseDTO<Integer> {
}
