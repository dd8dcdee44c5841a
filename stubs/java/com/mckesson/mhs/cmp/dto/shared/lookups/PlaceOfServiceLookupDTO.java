/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.PlaceOfServiceLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * PlaceOfServiceLookupDTO.
 */
public class PlaceOfServiceLookupDTO implements Serializable {
}
