/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.VarianceReasonLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * VarianceReasonLookupDTO.
 */
public class VarianceReasonLookupDTO implements Serializable {
}
