/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.events.ServiceEventDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;

/**
 * ServiceEventDTO.
 */
public class ServiceEventDTO implements Serializable {
}
