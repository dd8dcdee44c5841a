/*
 * Carries the inputs of a request whose typed response is GetOpenReviewResponse: a member
 * identifier, a review sequence number and an operation subtype. These are set either through the
 * four-argument constructor or through the setters after the no-argument one.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

public final class GetOpenReviewRequest extends AbstractRequest<GetOpenReviewResponse>
{
	/**
	 * Tagged Sensitive; the other two fields carry no such marker.
	 */
	@Sensitive
	private String memberId;
	private Integer reviewSeq;
	private String operationSubType;

    public String getMemberId()
    {
        return memberId;
    }

	public void setMemberId(String mid)
	{
		this.memberId = mid;
	}

    public Integer getReviewSeq()
    {
        return reviewSeq;
    }

	public void setReviewSeq(Integer seq)
	{
		this.reviewSeq = seq;
    }

	public String getOperationSubType()
	{
		return operationSubType;
	}

	public void setOperationSubType(String operationSubType)
	{
		this.operationSubType = operationSubType;
	}

	public GetOpenReviewRequest(String memberId, Integer seq, String operationSubType, Boolean isInterqual)
	{
		super();
		this.memberId = memberId;
		this.reviewSeq = seq;
		this.operationSubType = operationSubType;
	}

	public GetOpenReviewRequest()
    {
        super();
    }

	@Override
	public String toString()
	{
		// Lists the three fields in declaration order, and any unset field appears as the text
		// null.
		return "GetOpenReviewRequest [memberId=" + memberId + ", reviewSeq=" + reviewSeq + ", operationSubType=" + operationSubType + "]";
	}
}
