/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.CaseHistorySearchCriteria, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * CaseHistorySearchCriteria.
 */
public class CaseHistorySearchCriteria implements Serializable {
}
