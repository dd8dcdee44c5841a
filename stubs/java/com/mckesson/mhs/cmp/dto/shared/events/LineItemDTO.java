/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.events.LineItemDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;

/**
 * LineItemDTO.
 */
public class LineItemDTO implements Serializable {
}
