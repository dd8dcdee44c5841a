/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.cases.CaseSearchResult, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.cases;

/**
 * CaseSearchResult.
 */
public interface CaseSearchResult {
}
