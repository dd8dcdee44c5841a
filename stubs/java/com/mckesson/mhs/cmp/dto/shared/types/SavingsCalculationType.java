/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.SavingsCalculationType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

import java.io.Serializable;

/**
 * SavingsCalculationType.
 */
public class SavingsCalculationType implements Serializable {
}
