/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.semantic.types.CaseSearchField, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.semantic.types;

/**
 * Fields that searches of cases can be sorted on.
 */
public enum CaseSearchField
{
	CASE_DESCRIPTION,
	CASE_STATUS,
	CASE_TYPE,
	CREATED_DATE,
	MEMBER_NAME
}
