/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDaysDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;

/**
 * AdmissionEventDaysDTO.
 */
public class AdmissionEventDaysDTO implements Serializable {
}
