/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.LacerationLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * LacerationLookupDTO.
 */
public class LacerationLookupDTO implements Serializable {
}
