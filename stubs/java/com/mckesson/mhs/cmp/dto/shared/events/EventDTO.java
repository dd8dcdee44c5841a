/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.events.EventDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;

/**
 * EventDTO.
 */
public class EventDTO implements Serializable {
}
