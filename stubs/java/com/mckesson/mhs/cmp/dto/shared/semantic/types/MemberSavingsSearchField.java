/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.semantic.types.MemberSavingsSearchField, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.semantic.types;

/**
 * Fields that searches of member savings can be sorted on.
 */
public enum MemberSavingsSearchField
{
	CARE_BEGIN_DATE,
	CARE_END_DATE,
	COMMENTS,
	MANAGER_FIRST_NAME,
	MEMBER_ID,
	REASON_DESC,
	SAVINGS_SOURCE_DESC,
	SAVINGS_SOURCE_TYPE_NAME,
	TOTAL_SAVINGS_DOLLARS,
	TYPE_DESC
}
