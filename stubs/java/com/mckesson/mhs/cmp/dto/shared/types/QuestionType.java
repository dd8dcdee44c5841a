/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.QuestionType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

/**
 * Kinds of assessment question.
 */
public enum QuestionType
{
	MultipleChoice,
	MultipleAnswer,
	FreeFormText
}
