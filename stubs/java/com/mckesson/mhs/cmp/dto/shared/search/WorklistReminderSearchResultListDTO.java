/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.WorklistReminderSearchResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * WorklistReminderSearchResultListDTO.
 */
public class WorklistReminderSearchResultListDTO implements Serializable {
}
