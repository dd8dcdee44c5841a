/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.EventType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

import java.io.Serializable;

/**
 * EventType.
 */
public class EventType implements Serializable {
}
