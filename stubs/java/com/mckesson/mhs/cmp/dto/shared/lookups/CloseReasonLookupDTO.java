/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.CloseReasonLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * CloseReasonLookupDTO.
 */
public class CloseReasonLookupDTO implements Serializable {
}
