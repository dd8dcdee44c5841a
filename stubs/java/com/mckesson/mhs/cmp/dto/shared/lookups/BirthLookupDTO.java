/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.BirthLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * BirthLookupDTO.
 */
public class BirthLookupDTO implements Serializable {
}
