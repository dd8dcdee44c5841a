/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.events.AssignmentEventDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;

/**
 * AssignmentEventDTO.
 */
public class AssignmentEventDTO implements Serializable {
}
