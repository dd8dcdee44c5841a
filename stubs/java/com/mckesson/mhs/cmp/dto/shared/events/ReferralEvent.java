/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.events.ReferralEvent, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;

/**
 * ReferralEvent.
 */
public class ReferralEvent implements Serializable {
}
