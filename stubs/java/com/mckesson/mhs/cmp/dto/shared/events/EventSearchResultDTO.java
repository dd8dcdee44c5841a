/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.events.EventSearchResultDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;

/**
 * EventSearchResultDTO.
 */
public class EventSearchResultDTO implements Serializable {
}
