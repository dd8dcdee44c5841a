/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.cases.CaseSearchResult, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.cases;

/**
 * One row of a case search.
 */
public interface CaseSearchResult
{
}
