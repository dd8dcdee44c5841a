/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.EventHistorySearchCriteria, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * EventHistorySearchCriteria.
 */
public class EventHistorySearchCriteria implements Serializable {
}
