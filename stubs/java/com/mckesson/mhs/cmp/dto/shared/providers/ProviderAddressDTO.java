/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.providers.ProviderAddressDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.providers;

import java.io.Serializable;

/**
 * ProviderAddressDTO.
 */
public class ProviderAddressDTO implements Serializable {
}
