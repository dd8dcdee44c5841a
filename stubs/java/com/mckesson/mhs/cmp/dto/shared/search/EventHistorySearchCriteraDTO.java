/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.EventHistorySearchCriteraDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * EventHistorySearchCriteraDTO.
 */
public class EventHistorySearchCriteraDTO implements Serializable {
}
