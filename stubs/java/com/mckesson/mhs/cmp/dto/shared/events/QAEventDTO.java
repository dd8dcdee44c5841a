/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.events.QAEventDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;

/**
 * QAEventDTO.
 */
public class QAEventDTO implements Serializable {
}
