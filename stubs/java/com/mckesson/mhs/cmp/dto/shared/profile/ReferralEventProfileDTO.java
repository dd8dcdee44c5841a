/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.profile.ReferralEventProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import java.io.Serializable;

/**
 * ReferralEventProfileDTO.
 */
public class ReferralEventProfileDTO implements Serializable {
}
