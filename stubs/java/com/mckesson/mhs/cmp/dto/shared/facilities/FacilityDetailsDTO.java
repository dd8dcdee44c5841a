/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.facilities.FacilityDetailsDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.facilities;

import java.io.Serializable;

/**
 * FacilityDetailsDTO.
 */
public class FacilityDetailsDTO implements Serializable {
}
