/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.semantic.types.MemberMedicationSearchField, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.semantic.types;

/**
 * Filter and sort fields of a member medication search; the key is the field name of the medication record.
 */
public enum MemberMedicationSearchField
{
	COMMENTS("comment"),
	COMPLIANCE_REASON("complianceReason"),
	COMPLIANT("compliant"),
	DOSE("dose"),
	END_DATE("endDate"),
	MEDICATION_FILTER("medicationFilter"),
	MEDICATION_NAME("medicationDescription"),
	MEDICATION_SEQ("medicationSeq"),
	MEMBER_ID("memberId"),
	NDC("NDC"),
	PRESCRIBING_PROVIDER("prescribingProvider"),
	SENSITIVE_CATEGORY_ID_LIST("sensitiveInformation"),
	SOURCE("source"),
	START_DATE("startDate"),
	THERAPEUTIC_CLASS("medicationNdcTcc");

	private String key;

	MemberMedicationSearchField(String key)
	{
		this.key = key;
	}

	public String getKey()
	{
		return key;
	}
}
