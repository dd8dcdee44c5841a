/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.providers.PlanHistoryDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.providers;

import java.io.Serializable;

/**
 * PlanHistoryDTO.
 */
public class PlanHistoryDTO implements Serializable {
}
