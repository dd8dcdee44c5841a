/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.FacilitySearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * FacilitySearchCriteriaDTO.
 */
public class FacilitySearchCriteriaDTO implements Serializable {
}
