/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.medication.MedicationListRepository, which cannot be had.
 */
package com.mckesson.mcca.iccc.medication;

import com.mckesson.mcca.iccc.ServiceLocator;
import com.mckesson.mcca.iccc.model.MedicationList;

import java.util.Collections;
import java.util.List;

/**
 * The medication lists, read once through the located {@link MedicationListLoader} (none when no
 * loader is named).
 */
public class MedicationListRepository
{
	private List<MedicationList> medicationLists;

	public synchronized List<MedicationList> getAllMedicationLists()
	{
		if (medicationLists == null)
		{
			MedicationListLoader loader = ServiceLocator.locate(MedicationListLoader.class);
			medicationLists = loader == null ? Collections.<MedicationList> emptyList() : loader.load();
		}
		return medicationLists;
	}
}
