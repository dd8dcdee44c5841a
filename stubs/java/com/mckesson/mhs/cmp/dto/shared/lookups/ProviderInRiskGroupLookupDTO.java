/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.ProviderInRiskGroupLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * ProviderInRiskGroupLookupDTO.
 */
public class ProviderInRiskGroupLookupDTO implements Serializable {
}
