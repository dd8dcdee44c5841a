/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.review.ReviewRequestDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.review;

import java.io.Serializable;

/**
 * ReviewRequestDTO.
 */
public class ReviewRequestDTO implements Serializable {
}
