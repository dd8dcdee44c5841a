/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.InterviewSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * InterviewSearchCriteriaDTO.
 */
public class InterviewSearchCriteriaDTO implements Serializable {
}
