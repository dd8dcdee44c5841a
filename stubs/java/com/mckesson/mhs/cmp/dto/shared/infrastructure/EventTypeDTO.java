/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.infrastructure.EventTypeDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.infrastructure;

import java.io.Serializable;

/**
 * EventTypeDTO.
 */
public class EventTypeDTO implements Serializable {
}
