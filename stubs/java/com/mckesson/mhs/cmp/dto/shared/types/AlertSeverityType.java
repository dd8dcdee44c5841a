/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.AlertSeverityType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

import java.io.Serializable;

/**
 * AlertSeverityType.
 */
public class AlertSeverityType implements Serializable {
}
