/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.facilities.NewFacilityDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.facilities;

import java.io.Serializable;

/**
 * NewFacilityDTO.
 */
public class NewFacilityDTO implements Serializable {
}
