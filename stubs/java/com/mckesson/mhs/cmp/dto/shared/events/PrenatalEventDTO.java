/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.events.PrenatalEventDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;

/**
 * PrenatalEventDTO.
 */
public class PrenatalEventDTO implements Serializable {
}
