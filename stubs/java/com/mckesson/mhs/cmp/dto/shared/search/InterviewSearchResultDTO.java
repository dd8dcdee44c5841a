/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.InterviewSearchResultDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * InterviewSearchResultDTO.
 */
public class InterviewSearchResultDTO implements Serializable {
}
