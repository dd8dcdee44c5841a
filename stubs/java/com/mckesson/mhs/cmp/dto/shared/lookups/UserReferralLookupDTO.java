/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.UserReferralLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the user referral code list.
 */
public class UserReferralLookupDTO extends LookupBaseDTO<String> {
}
