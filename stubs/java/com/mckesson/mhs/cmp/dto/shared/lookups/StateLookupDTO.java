/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.StateLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * StateLookupDTO.
 */
public class StateLookupDTO implements Serializable {
}
