/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.CcmsUserLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * CcmsUserLookupDTO.
 */
public class CcmsUserLookupDTO implements Serializable {
}
