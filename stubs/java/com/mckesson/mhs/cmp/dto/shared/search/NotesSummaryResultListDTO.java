/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.NotesSummaryResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * NotesSummaryResultListDTO.
 */
public class NotesSummaryResultListDTO implements Serializable {
}
