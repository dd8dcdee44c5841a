/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;

/**
 * AdmissionEventDTO.
 */
public class AdmissionEventDTO implements Serializable {
}
