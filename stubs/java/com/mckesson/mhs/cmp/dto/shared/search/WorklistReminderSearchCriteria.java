/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.WorklistReminderSearchCriteria, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * WorklistReminderSearchCriteria.
 */
public class WorklistReminderSearchCriteria implements Serializable {
}
