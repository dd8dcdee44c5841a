package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.review.ReviewDTO;

import java.io.Serializable;

/**
 * A review completion response
 *
 */
public class CompleteReviewResponse extends AbstractResponse implements Serializable 
{
	private ReviewDTO _review;

	/**
	 * @return the review
	 */
	public ReviewDTO getReview() 
	{
		return _review;
	}

	/**
	 * @param review the review to set
	 */
	public void setReview(ReviewDTO review) 
	{
		this._review = review;
	}
	
	@Override
	public String toString() 
	{
		// Leaves out the field name entirely when the review is null.
		return "UpdateReviewResponse [" + (_review != null ? "_review=" + _review : "") + "]";
	}
}
