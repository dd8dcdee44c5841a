/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.profile.FacilitySearchProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import java.io.Serializable;

/**
 * FacilitySearchProfileDTO.
 */
public class FacilitySearchProfileDTO implements Serializable {
}
