/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.semantic.types.MemberSearchSemanticType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.semantic.types;

import java.io.Serializable;

/**
 * MemberSearchSemanticType.
 */
public class MemberSearchSemanticType implements Serializable {
}
