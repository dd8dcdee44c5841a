/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.EncounterTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * EncounterTypeLookupDTO.
 */
public class EncounterTypeLookupDTO implements Serializable {
}
