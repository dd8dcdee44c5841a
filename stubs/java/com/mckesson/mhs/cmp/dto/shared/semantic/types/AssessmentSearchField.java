/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.semantic.types.AssessmentSearchField, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.semantic.types;

/**
 * Fields that searches of assessments can be sorted on.
 */
public enum AssessmentSearchField
{
	ASSESSMENT_DATE,
	ASSESSMENT_NAME,
	ASSESSMENT_STATUS,
	ASSESSMENT_TYPE,
	MEMBER_ID
}
