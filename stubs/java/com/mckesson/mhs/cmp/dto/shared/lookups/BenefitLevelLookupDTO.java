/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.BenefitLevelLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * BenefitLevelLookupDTO.
 */
public class BenefitLevelLookupDTO implements Serializable {
}
