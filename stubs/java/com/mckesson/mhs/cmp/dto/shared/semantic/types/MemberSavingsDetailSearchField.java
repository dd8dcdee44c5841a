/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.semantic.types.MemberSavingsDetailSearchField, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.semantic.types;

/**
 * Fields that searches of member savings details can be sorted on.
 */
public enum MemberSavingsDetailSearchField
{
	CASE_SAVINGS_SEQ,
	CASE_SEQ,
	EVENT_SEQ,
	INTERVENTION_ID,
	ITEM_DESC,
	ITEM_ID,
	MEMBER_ID,
	WITHOUT_CM_DOLLARS,
	WITH_CM_DOLLARS
}
