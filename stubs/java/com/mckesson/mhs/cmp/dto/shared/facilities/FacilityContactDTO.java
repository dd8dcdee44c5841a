/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.facilities.FacilityContactDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.facilities;

import java.io.Serializable;

/**
 * FacilityContactDTO.
 */
public class FacilityContactDTO implements Serializable {
}
