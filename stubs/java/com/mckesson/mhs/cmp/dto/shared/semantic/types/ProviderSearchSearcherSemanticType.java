/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.semantic.types.ProviderSearchSearcherSemanticType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.semantic.types;

import java.io.Serializable;

/**
 * ProviderSearchSearcherSemanticType.
 */
public class ProviderSearchSearcherSemanticType implements Serializable {
}
