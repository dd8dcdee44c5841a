/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.DataDictionarySearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * DataDictionarySearchCriteriaDTO.
 */
public class DataDictionarySearchCriteriaDTO implements Serializable {
}
