/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.UnitTypeDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * UnitTypeDTO.
 */
public class UnitTypeDTO implements Serializable {
}
