/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.providers.ProviderDetailsDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.providers;

import java.io.Serializable;

/**
 * ProviderDetailsDTO.
 */
public class ProviderDetailsDTO implements Serializable {
}
