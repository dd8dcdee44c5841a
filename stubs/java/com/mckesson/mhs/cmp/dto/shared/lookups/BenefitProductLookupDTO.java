/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.BenefitProductLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * BenefitProductLookupDTO.
 */
public class BenefitProductLookupDTO implements Serializable {
}
