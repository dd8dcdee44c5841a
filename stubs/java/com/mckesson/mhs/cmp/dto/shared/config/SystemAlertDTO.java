/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.config.SystemAlertDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.config;

import java.io.Serializable;

/**
 * System alert settings.
 */
public class SystemAlertDTO implements Serializable
{
}
