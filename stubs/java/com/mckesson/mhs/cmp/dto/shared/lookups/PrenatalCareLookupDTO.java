/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.PrenatalCareLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * PrenatalCareLookupDTO.
 */
public class PrenatalCareLookupDTO implements Serializable {
}
