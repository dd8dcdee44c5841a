/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.AdmissionTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * AdmissionTypeLookupDTO.
 */
public class AdmissionTypeLookupDTO implements Serializable {
}
