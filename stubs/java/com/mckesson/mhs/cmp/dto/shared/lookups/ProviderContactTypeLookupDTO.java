/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.ProviderContactTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * ProviderContactTypeLookupDTO.
 */
public class ProviderContactTypeLookupDTO implements Serializable {
}
