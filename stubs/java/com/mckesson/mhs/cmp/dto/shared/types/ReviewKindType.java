/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.ReviewKindType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

import java.io.Serializable;

/**
 * ReviewKindType.
 */
public class ReviewKindType implements Serializable {
}
