/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.profile.ReferralEventProfile, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import java.io.Serializable;

/**
 * ReferralEventProfile.
 */
public class ReferralEventProfile implements Serializable {
}
