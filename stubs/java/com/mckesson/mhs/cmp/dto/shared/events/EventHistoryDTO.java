/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.events.EventHistoryDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;

/**
 * EventHistoryDTO.
 */
public class EventHistoryDTO implements Serializable {
}
