/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.MemberConsentProvidedType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

/**
 * Whether a member gave consent; the constant name is the stored value.
 */
public enum MemberConsentProvidedType
{
	Yes,
	No,
	Pending
}
