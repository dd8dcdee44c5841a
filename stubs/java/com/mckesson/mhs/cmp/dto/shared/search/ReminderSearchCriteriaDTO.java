/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.ReminderSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * ReminderSearchCriteriaDTO.
 */
public class ReminderSearchCriteriaDTO implements Serializable {
}
