/*
 * Stand-in for the outside enumeration com.mckesson.mhs.cmp.dto.shared.search.MemberCaseSearchField, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * Fields a member case search can sort by.
 */
public enum MemberCaseSearchField
{
	MEMBER_ID, CASE_OPEN_DATE
}
