/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.review.Review, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.review;

import java.io.Serializable;

/**
 * Review.
 */
public class Review implements Serializable {
}
