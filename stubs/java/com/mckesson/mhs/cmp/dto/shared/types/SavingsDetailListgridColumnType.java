/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.SavingsDetailListgridColumnType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

import java.io.Serializable;

/**
 * SavingsDetailListgridColumnType.
 */
public class SavingsDetailListgridColumnType implements Serializable {
}
