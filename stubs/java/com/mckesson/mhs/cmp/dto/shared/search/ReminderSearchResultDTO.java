/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.ReminderSearchResultDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * ReminderSearchResultDTO.
 */
public class ReminderSearchResultDTO implements Serializable {
}
