/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.events.SummaryEventDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;

/**
 * SummaryEventDTO.
 */
public class SummaryEventDTO implements Serializable {
}
