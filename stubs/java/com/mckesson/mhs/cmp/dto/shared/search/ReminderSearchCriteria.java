/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.ReminderSearchCriteria, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * ReminderSearchCriteria.
 */
public class ReminderSearchCriteria implements Serializable {
}
