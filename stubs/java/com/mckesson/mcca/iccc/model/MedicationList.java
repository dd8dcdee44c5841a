/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.model.MedicationList, which cannot be had.
 */
package com.mckesson.mcca.iccc.model;

/**
 * MedicationList.
 */
public class MedicationList {
}
