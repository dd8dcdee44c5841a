/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.semantic.types.AssessmentSearchField, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.semantic.types;

import java.io.Serializable;

/**
 * AssessmentSearchField.
 */
public class AssessmentSearchField implements Serializable {
}
