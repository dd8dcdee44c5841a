/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.PrimaryNurseLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * PrimaryNurseLookupDTO.
 */
public class PrimaryNurseLookupDTO implements Serializable {
}
