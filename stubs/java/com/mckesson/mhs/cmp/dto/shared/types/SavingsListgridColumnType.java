/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.SavingsListgridColumnType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

import java.io.Serializable;

/**
 * SavingsListgridColumnType.
 */
public class SavingsListgridColumnType implements Serializable {
}
