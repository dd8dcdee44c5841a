/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.CareLevelLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * CareLevelLookupDTO.
 */
public class CareLevelLookupDTO implements Serializable {
}
