/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.BenefitGroupSearchResultDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * BenefitGroupSearchResultDTO.
 */
public class BenefitGroupSearchResultDTO implements Serializable {
}
