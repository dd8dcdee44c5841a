/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.RelatedCaseSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * RelatedCaseSearchCriteriaDTO.
 */
public class RelatedCaseSearchCriteriaDTO implements Serializable {
}
