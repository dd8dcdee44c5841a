/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.DischargeStatusLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * DischargeStatusLookupDTO.
 */
public class DischargeStatusLookupDTO implements Serializable {
}
