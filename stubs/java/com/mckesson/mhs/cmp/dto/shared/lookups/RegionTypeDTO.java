/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.RegionTypeDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * RegionTypeDTO.
 */
public class RegionTypeDTO implements Serializable {
}
