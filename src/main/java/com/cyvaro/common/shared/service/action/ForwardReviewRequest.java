/*
 * Wraps a ForwardReviewDTO as an Action answered by CreateReviewRequestResponse.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.review.ForwardReview;
import com.mckesson.mhs.cmp.dto.shared.review.ForwardReviewDTO;

import java.io.Serializable;

public final class ForwardReviewRequest implements Serializable, Action<CreateReviewRequestResponse> {


	private ForwardReviewDTO dto;
	
	/**
	 * @return the forward review
	 */
	public ForwardReview getForwardReview() {
		// Casting through Object lets this compile; at runtime it throws ClassCastException unless
		// the stored object is a ForwardReview, while null passes through.
		return (ForwardReview) (Object) dto;
	}
	/**
	 * @param dto the review to set
	 */
	public void setForwardReviewRequest(ForwardReviewDTO dto) {
		this.dto = dto;
	}

}
