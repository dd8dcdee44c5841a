/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.RelatedAdmissionEventLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * RelatedAdmissionEventLookupDTO.
 */
public class RelatedAdmissionEventLookupDTO implements Serializable {
}
