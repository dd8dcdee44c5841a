/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.model.MedicationList, which cannot be had.
 */
package com.mckesson.mcca.iccc.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A named list of medications (NDC to medication name) with the sensitivities of the list.
 */
public class MedicationList
{
	private String name;
	private List<String> sensitivities = new ArrayList<String>();
	private Map<String, String> ndcMedicationNameMap = new HashMap<String, String>();

	public MedicationList(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public List<String> getSensitivities()
	{
		return sensitivities;
	}

	public void addSensitivity(String sensitivity)
	{
		sensitivities.add(sensitivity);
	}

	public Map<String, String> getNdcMedicationNameMap()
	{
		return ndcMedicationNameMap;
	}

	public void addNdcMedicationName(String ndc, String medicationName)
	{
		ndcMedicationNameMap.put(ndc, medicationName);
	}
}
