/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.CaseLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * CaseLookupDTO.
 */
public class CaseLookupDTO implements Serializable {
}
