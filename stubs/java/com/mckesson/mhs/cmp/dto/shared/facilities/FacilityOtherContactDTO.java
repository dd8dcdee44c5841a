/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.facilities.FacilityOtherContactDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.facilities;

import java.io.Serializable;

/**
 * FacilityOtherContactDTO.
 */
public class FacilityOtherContactDTO implements Serializable {
}
