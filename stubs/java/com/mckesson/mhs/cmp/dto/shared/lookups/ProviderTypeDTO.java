/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.ProviderTypeDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * ProviderTypeDTO.
 */
public class ProviderTypeDTO implements Serializable {
}
