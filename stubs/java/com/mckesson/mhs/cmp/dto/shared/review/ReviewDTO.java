/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.review.ReviewDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.review;

import java.io.Serializable;

/**
 * ReviewDTO.
 */
public class ReviewDTO implements Serializable {
}
