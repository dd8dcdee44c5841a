/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.CodeDescSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * CodeDescSearchCriteriaDTO.
 */
public class CodeDescSearchCriteriaDTO implements Serializable {
}
