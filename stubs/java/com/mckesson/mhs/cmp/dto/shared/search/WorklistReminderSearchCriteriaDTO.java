/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.WorklistReminderSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * WorklistReminderSearchCriteriaDTO.
 */
public class WorklistReminderSearchCriteriaDTO implements Serializable {
}
