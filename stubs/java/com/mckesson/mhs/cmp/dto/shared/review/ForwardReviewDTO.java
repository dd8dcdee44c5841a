/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.review.ForwardReviewDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.review;

import java.io.Serializable;

/**
 * ForwardReviewDTO.
 */
public class ForwardReviewDTO implements Serializable {
}
