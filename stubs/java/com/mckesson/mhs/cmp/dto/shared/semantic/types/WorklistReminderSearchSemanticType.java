/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.semantic.types.WorklistReminderSearchSemanticType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.semantic.types;

import java.io.Serializable;

/**
 * WorklistReminderSearchSemanticType.
 */
public class WorklistReminderSearchSemanticType implements Serializable {
}
