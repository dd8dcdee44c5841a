/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.ReferralReasonLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the referral reason code list.
 */
public class ReferralReasonLookupDTO extends LookupBaseDTO<String> {
}
