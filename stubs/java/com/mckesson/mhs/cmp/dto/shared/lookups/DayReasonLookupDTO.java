/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.DayReasonLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * DayReasonLookupDTO.
 */
public class DayReasonLookupDTO implements Serializable {
}
