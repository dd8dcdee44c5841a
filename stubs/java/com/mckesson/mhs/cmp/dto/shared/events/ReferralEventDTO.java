/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.events.ReferralEventDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;

/**
 * ReferralEventDTO.
 */
public class ReferralEventDTO implements Serializable {
}
