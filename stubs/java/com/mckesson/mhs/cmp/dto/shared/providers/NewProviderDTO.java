/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.providers.NewProviderDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.providers;

import java.io.Serializable;

/**
 * NewProviderDTO.
 */
public class NewProviderDTO implements Serializable {
}
