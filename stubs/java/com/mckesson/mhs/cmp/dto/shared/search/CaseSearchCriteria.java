/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.CaseSearchCriteria, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * CaseSearchCriteria.
 */
public class CaseSearchCriteria implements Serializable {
}
