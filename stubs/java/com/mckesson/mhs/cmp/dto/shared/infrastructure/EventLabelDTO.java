/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.infrastructure;

import java.io.Serializable;

/**
 * EventLabelDTO.
 */
public class EventLabelDTO implements Serializable {
}
