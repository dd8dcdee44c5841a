/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.ProviderLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * ProviderLookupDTO.
 */
public class ProviderLookupDTO implements Serializable {
}
