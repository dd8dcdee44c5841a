/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.events.SummaryEvent, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

/**
 * Short summary of an admission, referral or service event.
 */
public interface SummaryEvent
{
}
