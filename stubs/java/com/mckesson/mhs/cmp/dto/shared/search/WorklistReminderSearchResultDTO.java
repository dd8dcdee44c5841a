/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.WorklistReminderSearchResultDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * WorklistReminderSearchResultDTO.
 */
public class WorklistReminderSearchResultDTO implements Serializable {
}
