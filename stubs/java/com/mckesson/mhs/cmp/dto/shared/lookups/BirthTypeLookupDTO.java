/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.BirthTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * BirthTypeLookupDTO.
 */
public class BirthTypeLookupDTO implements Serializable {
}
