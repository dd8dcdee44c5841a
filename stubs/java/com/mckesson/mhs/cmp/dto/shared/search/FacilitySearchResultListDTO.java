/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.FacilitySearchResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * FacilitySearchResultListDTO.
 */
public class FacilitySearchResultListDTO implements Serializable {
}
