/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.semantic.types.ReminderSearchSemanticType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.semantic.types;

import java.io.Serializable;

/**
 * ReminderSearchSemanticType.
 */
public class ReminderSearchSemanticType implements Serializable {
}
