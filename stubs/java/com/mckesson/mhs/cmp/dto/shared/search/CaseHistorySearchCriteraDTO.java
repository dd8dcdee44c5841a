/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.CaseHistorySearchCriteraDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * CaseHistorySearchCriteraDTO.
 */
public class CaseHistorySearchCriteraDTO implements Serializable {
}
