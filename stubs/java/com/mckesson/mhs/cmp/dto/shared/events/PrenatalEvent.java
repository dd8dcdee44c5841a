/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.events.PrenatalEvent, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;

/**
 * PrenatalEvent.
 */
public class PrenatalEvent implements Serializable {
}
