/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.ReminderStatusType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

import java.io.Serializable;

/**
 * ReminderStatusType.
 */
public class ReminderStatusType implements Serializable {
}
