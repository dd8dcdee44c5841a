/*
 * Request pairing a review-request DTO with a ccmsId, implementing Action with
 * CreateReviewRequestResponse as its result; the class is not final, and the DTO comes only
 * through the setter.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.review.ReviewRequestDTO;

import java.io.Serializable;

public class CreateReviewRequestRequest implements Serializable, Action<CreateReviewRequestResponse> {
	/**
	 * A primitive int, so an unset id reads as 0 rather than null, unlike the Integer ids of the
	 * neighbouring requests.
	 */
	private int ccmsId;
	private ReviewRequestDTO reviewRequest;

	public void setCcmsId(int ccmsId) {
		this.ccmsId = ccmsId;
	}

	public int getCcmsId() {
		return ccmsId;
	}

	public void setReviewRequest(ReviewRequestDTO reviewRequest) {
		this.reviewRequest = reviewRequest;
	}

	public ReviewRequestDTO getReviewRequest() {
		return reviewRequest;
	}

	@Override
	public String toString() {
		return "CreateReviewRequestRequest [ccmsId=" + ccmsId + ", reviewRequest=" + reviewRequest + "]";
	}
}
