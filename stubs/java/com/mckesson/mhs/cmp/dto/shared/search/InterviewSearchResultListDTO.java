/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.InterviewSearchResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * InterviewSearchResultListDTO.
 */
public class InterviewSearchResultListDTO implements Serializable {
}
