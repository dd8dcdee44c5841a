/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.RelatedCaseSearchResult, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * RelatedCaseSearchResult.
 */
public interface RelatedCaseSearchResult {
}
