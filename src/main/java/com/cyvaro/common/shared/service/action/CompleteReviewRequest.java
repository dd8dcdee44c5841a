package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.review.Review;

import java.io.Serializable;

/**
 * A review completion request.
 */
public final class CompleteReviewRequest implements Serializable, Action<CompleteReviewResponse>
{
	private Review _review;

	/**
	 * @param review the review to set
	 */
	public void setReview(Review review) 
	{
		this._review = review;
	}

	/**
	 * @return the review
	 */
	public Review getReview() 
	{
		return _review;
	}

	@Override
	public String toString() 
	{
		// Leaves out the field name entirely when the review is null.
		return "UpdateReviewRequest [" + (_review != null ? "_review=" + _review : "") + "]";
	}
}
