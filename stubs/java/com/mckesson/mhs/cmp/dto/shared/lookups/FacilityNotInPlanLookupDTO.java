/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.FacilityNotInPlanLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * FacilityNotInPlanLookupDTO.
 */
public class FacilityNotInPlanLookupDTO implements Serializable {
}
