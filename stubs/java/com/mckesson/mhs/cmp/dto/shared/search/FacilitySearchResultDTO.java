/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.FacilitySearchResultDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * FacilitySearchResultDTO.
 */
public class FacilitySearchResultDTO implements Serializable {
}
