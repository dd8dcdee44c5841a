/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.SavingsLinkType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

import java.io.Serializable;

/**
 * SavingsLinkType.
 */
public class SavingsLinkType implements Serializable {
}
