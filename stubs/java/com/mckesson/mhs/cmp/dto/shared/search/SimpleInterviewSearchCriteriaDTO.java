/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.SimpleInterviewSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * SimpleInterviewSearchCriteriaDTO.
 */
public class SimpleInterviewSearchCriteriaDTO implements Serializable {
}
