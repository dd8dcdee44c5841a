/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.semantic.types.FacilitySearchSemanticType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.semantic.types;

import java.io.Serializable;

/**
 * FacilitySearchSemanticType.
 */
public class FacilitySearchSemanticType implements Serializable {
}
