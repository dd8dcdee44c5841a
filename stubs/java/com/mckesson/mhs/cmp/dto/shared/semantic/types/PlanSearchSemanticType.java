/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.semantic.types.PlanSearchSemanticType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.semantic.types;

import java.io.Serializable;

/**
 * PlanSearchSemanticType.
 */
public class PlanSearchSemanticType implements Serializable {
}
