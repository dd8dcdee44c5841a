/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.BenefitRegionLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * BenefitRegionLookupDTO.
 */
public class BenefitRegionLookupDTO implements Serializable {
}
