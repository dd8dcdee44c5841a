/*
 * Returns one review request object in answer to GetReviewOperationRequest, held in a field named
 * reviewDTO and reached through getReviewDTO and setReviewDTO.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.review.ReviewRequestDTO;

import java.io.Serializable;

public class GetReviewOperationResponse extends AbstractResponse implements Serializable {

	private ReviewRequestDTO reviewDTO;

	public ReviewRequestDTO getReviewDTO() {
		return reviewDTO;
	}

	public void setReviewDTO(ReviewRequestDTO reviewRequestDTO) {
		this.reviewDTO = reviewRequestDTO;
	}

	@Override
	public String toString() {
		return "GetReviewOperationResponse [reviewDTO=" + reviewDTO + "]";
	}
}
