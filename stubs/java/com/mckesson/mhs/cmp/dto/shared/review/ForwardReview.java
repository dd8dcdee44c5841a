/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.review.ForwardReview, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.review;

/**
 * A review request forwarded to other reviewers.
 */
public interface ForwardReview
{
}
