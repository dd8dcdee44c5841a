/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.RiskLevelLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * RiskLevelLookupDTO.
 */
public class RiskLevelLookupDTO implements Serializable {
}
