/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.semantic.types.MemberLogItemSearchSemanticType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.semantic.types;

/**
 * Fields that searches of member log items can be sorted on.
 */
public enum MemberLogItemSearchSemanticType
{
	ITEM_ID,
	TYPE
}
