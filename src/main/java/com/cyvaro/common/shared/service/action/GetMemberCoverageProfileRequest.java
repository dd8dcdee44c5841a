/*
 * Requests a member's coverage profile; its reply type is GetMemberCoverageListResponse, the same
 * list wrapper GetMemberCoverageListRequest uses. The member id is set after construction, and a
 * benefits flag travels with it.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

public final class GetMemberCoverageProfileRequest extends AbstractRequest<GetMemberCoverageListResponse> 
{
	@Sensitive
	private String _memberId;
	
	/**
	 * Starts as false rather than null, but the setter accepts null, so getIsForBenefits can still
	 * return null.
	 */
	private Boolean _isForBenefits = false;
	
	public GetMemberCoverageProfileRequest()
	{
	}

	public GetMemberCoverageProfileRequest(String asyncCallbackId)
	{
		super( asyncCallbackId );
	}

	public String getMemberId()
	{
		return _memberId;
	}

	/**
	 * @param memberId the memberId to set
	 */
	public void setMemberId(String memberId)
	{
		_memberId = memberId;
	}

	public Boolean getIsForBenefits()
	{
		return _isForBenefits;
	}

	/**
	 * @param isForBenefits the isForBenefits to set
	 */
	public void setIsForBenefits(Boolean isForBenefits)
	{
		_isForBenefits = isForBenefits;
	}

	@Override
	public String toString()
	{
		return "GetMemberCoverageProfileRequest [_memberId=" + _memberId + ", _isForBenefits=" + _isForBenefits
				+ ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()="
				+ getRetryAttempt() + "]";
	}


	
}
