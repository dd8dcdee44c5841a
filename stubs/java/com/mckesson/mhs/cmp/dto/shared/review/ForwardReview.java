/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.review.ForwardReview, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.review;

import java.io.Serializable;

/**
 * ForwardReview.
 */
public class ForwardReview implements Serializable {
}
