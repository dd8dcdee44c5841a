/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.FacilityTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * FacilityTypeLookupDTO.
 */
public class FacilityTypeLookupDTO implements Serializable {
}
