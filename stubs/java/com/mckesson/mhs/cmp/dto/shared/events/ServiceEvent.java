/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.events.ServiceEvent, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;

/**
 * ServiceEvent.
 */
public class ServiceEvent implements Serializable {
}
