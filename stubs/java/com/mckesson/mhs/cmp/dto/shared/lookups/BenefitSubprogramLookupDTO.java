/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.BenefitSubprogramLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * BenefitSubprogramLookupDTO.
 */
public class BenefitSubprogramLookupDTO implements Serializable {
}
