/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.CaseSearchResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * CaseSearchResultListDTO.
 */
public class CaseSearchResultListDTO implements Serializable {
}
