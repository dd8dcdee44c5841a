/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.semantic.types.FacilitySearchSearcherSemanticType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.semantic.types;

import java.io.Serializable;

/**
 * FacilitySearchSearcherSemanticType.
 */
public class FacilitySearchSearcherSemanticType implements Serializable {
}
