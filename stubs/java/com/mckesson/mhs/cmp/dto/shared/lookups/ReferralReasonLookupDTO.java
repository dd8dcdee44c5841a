/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.ReferralReasonLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * ReferralReasonLookupDTO.
 */
public class ReferralReasonLookupDTO implements Serializable {
}
