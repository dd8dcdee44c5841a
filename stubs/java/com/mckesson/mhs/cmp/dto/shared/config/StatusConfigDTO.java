/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.config.StatusConfigDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.config;

import java.io.Serializable;

/**
 * StatusConfigDTO.
 */
public class StatusConfigDTO implements Serializable {
}
