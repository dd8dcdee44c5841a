/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.CesareanLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * CesareanLookupDTO.
 */
public class CesareanLookupDTO implements Serializable {
}
