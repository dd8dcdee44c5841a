/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.RiskGroupSearchResultDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * RiskGroupSearchResultDTO.
 */
public class RiskGroupSearchResultDTO implements Serializable {
}
