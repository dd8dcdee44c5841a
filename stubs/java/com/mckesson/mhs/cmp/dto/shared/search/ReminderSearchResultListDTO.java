/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.ReminderSearchResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * ReminderSearchResultListDTO.
 */
public class ReminderSearchResultListDTO implements Serializable {
}
