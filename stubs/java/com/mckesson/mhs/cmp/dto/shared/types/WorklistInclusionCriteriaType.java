/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.WorklistInclusionCriteriaType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

import java.io.Serializable;

/**
 * WorklistInclusionCriteriaType.
 */
public class WorklistInclusionCriteriaType implements Serializable {
}
