/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.config.EventConfigDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.config;

import java.io.Serializable;

/**
 * EventConfigDTO.
 */
public class EventConfigDTO implements Serializable {
}
