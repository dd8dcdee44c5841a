/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.AdmissionSourceLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * AdmissionSourceLookupDTO.
 */
public class AdmissionSourceLookupDTO implements Serializable {
}
