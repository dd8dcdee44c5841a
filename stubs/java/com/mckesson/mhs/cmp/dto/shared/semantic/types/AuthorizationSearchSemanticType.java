/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.semantic.types.AuthorizationSearchSemanticType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.semantic.types;

import java.io.Serializable;

/**
 * AuthorizationSearchSemanticType.
 */
public class AuthorizationSearchSemanticType implements Serializable {
}
