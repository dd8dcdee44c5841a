/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.AdmissionReasonLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * AdmissionReasonLookupDTO.
 */
public class AdmissionReasonLookupDTO implements Serializable {
}
