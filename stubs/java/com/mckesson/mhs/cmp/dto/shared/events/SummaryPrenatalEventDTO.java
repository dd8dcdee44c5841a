/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEventDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;

/**
 * SummaryPrenatalEventDTO.
 */
public class SummaryPrenatalEventDTO implements Serializable {
}
