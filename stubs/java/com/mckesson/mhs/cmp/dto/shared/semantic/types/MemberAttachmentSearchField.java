/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.semantic.types.MemberAttachmentSearchField, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.semantic.types;

/**
 * Fields that searches of member attachments can be sorted on.
 */
public enum MemberAttachmentSearchField
{
	EXTERNAL_IDENTIFIER,
	MEMBER_ATTACHMENT_DESC,
	MEMBER_ATTACHMENT_SEQ,
	MEMBER_ID,
	REPOSITORY_IDENTIFIER,
	ROW_CREATED
}
