/*
 * Looks up one review by member id, review sequence and numeric id, with the reply typed as
 * GetReviewResponse. It implements Serializable and Action directly and has no callback id.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

import java.io.Serializable;

public final class GetReviewRequest implements Serializable, Action<GetReviewResponse> 
{
	@Sensitive
	private String _memberId;
	private Integer _reviewSeq;
	private Integer _ccmsId;

	public String getMemberId() {
		return _memberId;
	}

	public void setMemberId(String memberId) {
		_memberId = memberId;
	}

	public Integer getCcmsId() {
		return _ccmsId;
	}

	public void setCcmsId(Integer ccmsId) {
		_ccmsId = ccmsId;
	}
	
	public Integer getReviewSeq()
	{
		return _reviewSeq;
	}
	public void setReviewSeq(Integer reviewSeq)
	{
		_reviewSeq = reviewSeq;
	}

	@Override
	public String toString() {
		// Prints only the non-null sequence and numeric id and never the member id; with both null
		// the result is "GetReviewRequest []", and with only the sequence set to 7 it is
		// "GetReviewRequest [_reviewSeq=7, ]".
		return "GetReviewRequest [" + (_reviewSeq != null ? "_reviewSeq=" + _reviewSeq + ", " : "")
				+ (_ccmsId != null ? "_ccmsId=" + _ccmsId : "") + "]";
	}
}
