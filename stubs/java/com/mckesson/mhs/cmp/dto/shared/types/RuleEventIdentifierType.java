/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.RuleEventIdentifierType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

import java.io.Serializable;

/**
 * RuleEventIdentifierType.
 */
public class RuleEventIdentifierType implements Serializable {
}
