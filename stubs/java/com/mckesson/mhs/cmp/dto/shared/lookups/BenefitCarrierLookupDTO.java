/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.BenefitCarrierLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * BenefitCarrierLookupDTO.
 */
public class BenefitCarrierLookupDTO implements Serializable {
}
