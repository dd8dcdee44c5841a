/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.NotesSummarySearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * NotesSummarySearchCriteriaDTO.
 */
public class NotesSummarySearchCriteriaDTO implements Serializable {
}
