/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.providers.ProviderOtherContactDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.providers;

import java.io.Serializable;

/**
 * ProviderOtherContactDTO.
 */
public class ProviderOtherContactDTO implements Serializable {
}
