/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.RelatedCaseSearchCriteria, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * RelatedCaseSearchCriteria.
 */
public class RelatedCaseSearchCriteria implements Serializable {
}
