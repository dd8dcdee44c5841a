/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.StratGroupLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * StratGroupLookupDTO.
 */
public class StratGroupLookupDTO implements Serializable {
}
