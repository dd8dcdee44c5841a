/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.AddressLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * AddressLookupDTO.
 */
public class AddressLookupDTO implements Serializable {
}
