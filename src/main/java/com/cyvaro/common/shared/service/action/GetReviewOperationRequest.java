/*
 * Names one review for an operation lookup by user id, member id and review sequence number, with
 * the reply typed as GetReviewOperationResponse. It implements java.io.Serializable and Action
 * directly, so it has no callback id, and all three fields are null until set.
 */
package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

public final class GetReviewOperationRequest implements Serializable, Action<GetReviewOperationResponse> 
{
	private Integer userId;
	private String memberId;
	private Integer reviewSeq;


	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public void setReviewSeq(Integer reviewSeq)
	{
		this.reviewSeq = reviewSeq;
	}

	public Integer getReviewSeq()
	{
		return reviewSeq;
	}

	public String getMemberId()
    {
		return memberId;
    }

	public void setMemberId(String memberId)
    {
		this.memberId = memberId;
    }

	@Override
	public String toString() {
		return "GetReviewOperationRequest [userId=" + userId + ", memberId=" + memberId + ", reviewSeq=" + reviewSeq
				+ "]";
	}

}
