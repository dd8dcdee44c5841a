/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.infrastructure;

import java.io.Serializable;

/**
 * ConfigSettingsDTO.
 */
public class ConfigSettingsDTO implements Serializable {
}
