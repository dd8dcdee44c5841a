/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.EncounterMethodLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * EncounterMethodLookupDTO.
 */
public class EncounterMethodLookupDTO implements Serializable {
}
