/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.TeamLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * TeamLookupDTO.
 */
public class TeamLookupDTO implements Serializable {
}
