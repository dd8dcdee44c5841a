/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.LineItemType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

import java.io.Serializable;

/**
 * LineItemType.
 */
public class LineItemType implements Serializable {
}
