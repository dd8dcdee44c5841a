/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.AssessmentContentType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

/**
 * Which assessment content is in use: IC3, AP, or both.
 */
public enum AssessmentContentType
{
	IC3,
	AP,
	IC3_AP
}
