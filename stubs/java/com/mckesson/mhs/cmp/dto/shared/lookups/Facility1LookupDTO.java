/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.Facility1LookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * Facility1LookupDTO.
 */
public class Facility1LookupDTO implements Serializable {
}
