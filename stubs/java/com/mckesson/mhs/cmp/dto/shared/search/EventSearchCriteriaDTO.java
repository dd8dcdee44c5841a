/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.EventSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * EventSearchCriteriaDTO.
 */
public class EventSearchCriteriaDTO implements Serializable {
}
