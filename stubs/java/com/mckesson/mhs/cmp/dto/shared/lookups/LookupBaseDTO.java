/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * LookupBaseDTO.
 */
public class LookupBaseDTO implements Serializable {
}
