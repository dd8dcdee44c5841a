/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.PlanHistoryResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * PlanHistoryResultListDTO.
 */
public class PlanHistoryResultListDTO implements Serializable {
}
