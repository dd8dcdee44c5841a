/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.providers.PlanHistory, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.providers;

/**
 * PlanHistory.
 */
public interface PlanHistory {
}
