/*
 * Returns one review in answer to GetReviewRequest.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.review.ReviewDTO;

import java.io.Serializable;

public class GetReviewResponse extends AbstractResponse implements Serializable
{
	private ReviewDTO _review;

	public ReviewDTO getReview()
	{
		return _review;
	}

	public void setReview(ReviewDTO review)
	{
		_review = review;
	}

	@Override
	public String toString() {
		// A null review prints as "GetReviewResponse []".
		return "GetReviewResponse [" + (_review != null ? "_review=" + _review : "") + "]";
	}    
}
