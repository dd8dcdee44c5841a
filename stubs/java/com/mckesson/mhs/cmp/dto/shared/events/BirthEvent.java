/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.events.BirthEvent, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;

/**
 * BirthEvent.
 */
public class BirthEvent implements Serializable {
}
