/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.infrastructure.ProviderConfigurationDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.infrastructure;

import java.io.Serializable;

/**
 * ProviderConfigurationDTO.
 */
public class ProviderConfigurationDTO implements Serializable {
}
