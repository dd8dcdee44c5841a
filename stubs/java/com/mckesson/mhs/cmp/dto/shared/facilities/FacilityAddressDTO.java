/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.facilities.FacilityAddressDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.facilities;

import java.io.Serializable;

/**
 * FacilityAddressDTO.
 */
public class FacilityAddressDTO implements Serializable {
}
