/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.ProviderNotInPlanLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * ProviderNotInPlanLookupDTO.
 */
public class ProviderNotInPlanLookupDTO implements Serializable {
}
