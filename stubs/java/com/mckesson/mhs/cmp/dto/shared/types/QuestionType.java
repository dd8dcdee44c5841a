/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.QuestionType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

import java.io.Serializable;

/**
 * QuestionType.
 */
public class QuestionType implements Serializable {
}
