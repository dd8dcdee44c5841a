/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.providers.ProviderPhoneDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.providers;

import java.io.Serializable;

/**
 * ProviderPhoneDTO.
 */
public class ProviderPhoneDTO implements Serializable {
}
