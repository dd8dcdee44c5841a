/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.ReminderListType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

import java.io.Serializable;

/**
 * ReminderListType.
 */
public class ReminderListType implements Serializable {
}
