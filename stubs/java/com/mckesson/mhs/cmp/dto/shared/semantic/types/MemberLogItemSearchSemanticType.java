/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.semantic.types.MemberLogItemSearchSemanticType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.semantic.types;

import java.io.Serializable;

/**
 * MemberLogItemSearchSemanticType.
 */
public class MemberLogItemSearchSemanticType implements Serializable {
}
