/*
 * Returns a review request profile together with the member id and the numeric id it was fetched
 * for. Each value is set through its own setter and is null until then.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.profile.ReviewRequestProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

import java.io.Serializable;

public class GetReviewProfileResponse extends AbstractResponse implements Serializable
{
	@Sensitive
	private String memberId;
	private Integer ccmsId;
	private ReviewRequestProfileDTO _reviewRequestProfile;

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public Integer getCcmsId() {
		return ccmsId;
	}

	public void setCcmsId(Integer ccmsId) {
		this.ccmsId = ccmsId;
	}

	public ReviewRequestProfileDTO getReviewRequestProfile() {
		return _reviewRequestProfile;
	}

	public void setReviewRequestProfile(ReviewRequestProfileDTO reviewRequestProfile) {
		this._reviewRequestProfile = reviewRequestProfile;
	}

	@Override
	public String toString() {
		// Prints only the profile; the member id and the numeric id are not included in the
		// output.
		return "GetReviewRequestProfileResponse [_reviewRequest=" + _reviewRequestProfile + "]";
	}    
}
