/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.config.SystemAlertDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.config;

import java.io.Serializable;

/**
 * SystemAlertDTO.
 */
public class SystemAlertDTO implements Serializable {
}
