/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.SavingsType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

import java.io.Serializable;

/**
 * SavingsType.
 */
public class SavingsType implements Serializable {
}
