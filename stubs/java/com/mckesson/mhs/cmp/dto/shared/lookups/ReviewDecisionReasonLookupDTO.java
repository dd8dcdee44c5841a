/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.ReviewDecisionReasonLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * ReviewDecisionReasonLookupDTO.
 */
public class ReviewDecisionReasonLookupDTO implements Serializable {
}
