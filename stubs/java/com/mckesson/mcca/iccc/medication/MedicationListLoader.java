/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.medication.MedicationListLoader, which cannot be had.
 */
package com.mckesson.mcca.iccc.medication;

/**
 * MedicationListLoader.
 */
public interface MedicationListLoader {
}
