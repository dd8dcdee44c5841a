/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.RiskLevelTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * RiskLevelTypeLookupDTO.
 */
public class RiskLevelTypeLookupDTO implements Serializable {
}
