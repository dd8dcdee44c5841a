/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.NotesSummaryResultDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * NotesSummaryResultDTO.
 */
public class NotesSummaryResultDTO implements Serializable {
}
