/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.medication.MedicationListRepository, which cannot be had.
 */
package com.mckesson.mcca.iccc.medication;

/**
 * MedicationListRepository.
 */
public class MedicationListRepository {
}
