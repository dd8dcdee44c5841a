/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.providers.ProviderContactDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.providers;

import java.io.Serializable;

/**
 * ProviderContactDTO.
 */
public class ProviderContactDTO implements Serializable {
}
