/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.AddressTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * AddressTypeLookupDTO.
 */
public class AddressTypeLookupDTO implements Serializable {
}
