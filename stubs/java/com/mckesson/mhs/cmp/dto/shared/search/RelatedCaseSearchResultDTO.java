/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.RelatedCaseSearchResultDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * RelatedCaseSearchResultDTO.
 */
public class RelatedCaseSearchResultDTO implements Serializable {
}
