/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.semantic.types.ProviderSearchSemanticType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.semantic.types;

import java.io.Serializable;

/**
 * ProviderSearchSemanticType.
 */
public class ProviderSearchSemanticType implements Serializable {
}
