/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.review.ReviewRequest, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.review;

import java.io.Serializable;

/**
 * ReviewRequest.
 */
public class ReviewRequest implements Serializable {
}
