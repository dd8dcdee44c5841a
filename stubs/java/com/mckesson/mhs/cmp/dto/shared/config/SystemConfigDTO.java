/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.config.SystemConfigDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.config;

import java.io.Serializable;

/**
 * SystemConfigDTO.
 */
public class SystemConfigDTO implements Serializable {
}
