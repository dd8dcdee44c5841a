/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.CodeDescSearchResultDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * CodeDescSearchResultDTO.
 */
public class CodeDescSearchResultDTO implements Serializable {
}
