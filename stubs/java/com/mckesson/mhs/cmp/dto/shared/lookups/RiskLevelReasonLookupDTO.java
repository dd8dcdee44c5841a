/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.RiskLevelReasonLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * RiskLevelReasonLookupDTO.
 */
public class RiskLevelReasonLookupDTO implements Serializable {
}
