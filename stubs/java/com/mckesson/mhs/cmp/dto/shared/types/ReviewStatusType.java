/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.ReviewStatusType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

import java.io.Serializable;

/**
 * ReviewStatusType.
 */
public class ReviewStatusType implements Serializable {
}
