/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.PhoneTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * PhoneTypeLookupDTO.
 */
public class PhoneTypeLookupDTO implements Serializable {
}
