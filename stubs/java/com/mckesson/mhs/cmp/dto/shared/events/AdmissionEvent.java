/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.events.AdmissionEvent, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;

/**
 * AdmissionEvent.
 */
public class AdmissionEvent implements Serializable {
}
