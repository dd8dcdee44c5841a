/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.medication.MedicationListLoader, which cannot be had.
 */
package com.mckesson.mcca.iccc.medication;

import com.mckesson.mcca.iccc.model.MedicationList;

import java.util.List;

/**
 * Reads the medication lists; the application names its implementation for {@link com.mckesson.mcca.iccc.ServiceLocator}.
 */
public interface MedicationListLoader
{
	List<MedicationList> load();
}
