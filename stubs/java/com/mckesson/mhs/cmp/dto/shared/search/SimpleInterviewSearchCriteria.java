/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.SimpleInterviewSearchCriteria, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * SimpleInterviewSearchCriteria.
 */
public class SimpleInterviewSearchCriteria implements Serializable {
}
