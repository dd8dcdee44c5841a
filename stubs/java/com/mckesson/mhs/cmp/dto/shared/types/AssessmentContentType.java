/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.AssessmentContentType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

import java.io.Serializable;

/**
 * AssessmentContentType.
 */
public class AssessmentContentType implements Serializable {
}
