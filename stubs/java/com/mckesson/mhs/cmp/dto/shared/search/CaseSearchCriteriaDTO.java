/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.CaseSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * CaseSearchCriteriaDTO.
 */
public class CaseSearchCriteriaDTO implements Serializable {
}
