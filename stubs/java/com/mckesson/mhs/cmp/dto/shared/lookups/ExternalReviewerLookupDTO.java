/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.ExternalReviewerLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * ExternalReviewerLookupDTO.
 */
public class ExternalReviewerLookupDTO implements Serializable {
}
