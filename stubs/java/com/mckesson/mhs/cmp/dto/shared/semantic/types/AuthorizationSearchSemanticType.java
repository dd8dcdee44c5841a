/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.semantic.types.AuthorizationSearchSemanticType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.semantic.types;

/**
 * Filter fields of an authorization search; the key is the filter field name.
 */
public enum AuthorizationSearchSemanticType
{
	AUTHORIZATION_ID("authorizationId"),
	CAN_VIEW_ADMISSIONS("canViewAdmissions"),
	CAN_VIEW_REFERRALS("canViewReferrals"),
	CAN_VIEW_SERVICES("canViewServices"),
	EVENT_DATE("eventDate"),
	EVENT_DESC("eventDesc"),
	EVENT_TYPE("eventType"),
	FILTER_AUTHORIZATION_ID("filterAuthorizationId"),
	FILTER_MEMBER_NAME("filterMemberName"),
	FILTER_PREVIOUS_AUTHORIZATION_ID("filterPreviousAuthorizationId"),
	MEMBER_NAME("memberName");

	private String key;

	AuthorizationSearchSemanticType(String key)
	{
		this.key = key;
	}

	public String getKey()
	{
		return key;
	}
}
