/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.FacilityProfileSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * FacilityProfileSearchCriteriaDTO.
 */
public class FacilityProfileSearchCriteriaDTO implements Serializable {
}
