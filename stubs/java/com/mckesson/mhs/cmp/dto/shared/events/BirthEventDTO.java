/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.events.BirthEventDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;

/**
 * BirthEventDTO.
 */
public class BirthEventDTO implements Serializable {
}
