/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.ReviewSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * ReviewSearchCriteriaDTO.
 */
public class ReviewSearchCriteriaDTO implements Serializable {
}
