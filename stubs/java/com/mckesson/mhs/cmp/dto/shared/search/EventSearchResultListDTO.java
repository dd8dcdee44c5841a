/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.EventSearchResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * EventSearchResultListDTO.
 */
public class EventSearchResultListDTO implements Serializable {
}
