/*
 * Response carrying back one review-request DTO, extending AbstractResponse; the field is null
 * until setReviewRequest runs and prints as "null" until then.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.review.ReviewRequestDTO;

import java.io.Serializable;

public class CreateReviewRequestResponse extends AbstractResponse implements Serializable {
	private ReviewRequestDTO reviewRequest;

	public ReviewRequestDTO getReviewRequest() {
		return reviewRequest;
	}

	public void setReviewRequest(ReviewRequestDTO reviewRequest) {
		this.reviewRequest = reviewRequest;
	}

	@Override
	public String toString() {
		return "CreateReviewRequestResponse [reviewRequest=" + reviewRequest + "]";
	}	
}
