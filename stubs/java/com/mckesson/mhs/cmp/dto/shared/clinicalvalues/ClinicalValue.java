/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.clinicalvalues.ClinicalValue, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.clinicalvalues;

/**
 * A clinical variable (a measure such as blood pressure).
 */
public interface ClinicalValue
{
	Integer getClinicalVariable();

	String getVariableDescription();

	String getVariableUnits();
}
