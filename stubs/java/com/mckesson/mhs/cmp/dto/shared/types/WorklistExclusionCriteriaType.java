/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.WorklistExclusionCriteriaType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

import java.io.Serializable;

/**
 * WorklistExclusionCriteriaType.
 */
public class WorklistExclusionCriteriaType implements Serializable {
}
