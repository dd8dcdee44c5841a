/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.PlanSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * PlanSearchCriteriaDTO.
 */
public class PlanSearchCriteriaDTO implements Serializable {
}
