/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.profile.FacilityDetailsProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import java.io.Serializable;

/**
 * FacilityDetailsProfileDTO.
 */
public class FacilityDetailsProfileDTO implements Serializable {
}
