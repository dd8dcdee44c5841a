/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.GenderType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

import java.io.Serializable;

/**
 * GenderType.
 */
public class GenderType implements Serializable {
}
