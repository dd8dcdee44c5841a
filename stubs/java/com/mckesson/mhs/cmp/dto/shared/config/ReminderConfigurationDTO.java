/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.config.ReminderConfigurationDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.config;

import java.io.Serializable;

/**
 * ReminderConfigurationDTO.
 */
public class ReminderConfigurationDTO implements Serializable {
}
