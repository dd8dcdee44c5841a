/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.FacilityInRiskGroupLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * FacilityInRiskGroupLookupDTO.
 */
public class FacilityInRiskGroupLookupDTO implements Serializable {
}
