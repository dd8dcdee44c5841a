/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.UserReferralLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * UserReferralLookupDTO.
 */
public class UserReferralLookupDTO implements Serializable {
}
