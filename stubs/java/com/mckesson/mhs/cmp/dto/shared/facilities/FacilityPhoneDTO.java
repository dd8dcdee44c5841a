/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.facilities.FacilityPhoneDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.facilities;

import java.io.Serializable;

/**
 * FacilityPhoneDTO.
 */
public class FacilityPhoneDTO implements Serializable {
}
