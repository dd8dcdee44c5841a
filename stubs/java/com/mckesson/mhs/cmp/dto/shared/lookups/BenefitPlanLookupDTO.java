/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.BenefitPlanLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * BenefitPlanLookupDTO.
 */
public class BenefitPlanLookupDTO implements Serializable {
}
