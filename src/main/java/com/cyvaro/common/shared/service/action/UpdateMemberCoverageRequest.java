package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;

import java.io.Serializable;

/**
 * Final coverage update action; the ccms id is a boxed Integer, so it can be null when never set.
 */
public final class UpdateMemberCoverageRequest implements Serializable, Action<UpdateMemberCoverageResponse> {
	private Integer _ccmsId;
	private MemberCoverageLookupDTO _memberCoverage;

	/**
	 * @return the ccmsId
	 */
	public Integer getCcmsId() {
		return _ccmsId;
	}
	/**
	 * @param ccmsId the ccmsId to set
	 */
	public void setCcmsId(Integer ccmsId) {
		this._ccmsId = ccmsId;
	}
	/**
	 * @return the memberCoverage
	 */
	public MemberCoverageLookupDTO getMemberCoverage() {
		return _memberCoverage;
	}
	/**
	 * @param memberCoverage the memberCoverage to set
	 */
	public void setMemberCoverage(MemberCoverageLookupDTO memberCoverage) {
		this._memberCoverage = memberCoverage;
	}
	/**
	 * Prints both the id and the coverage DTO; a missing id shows as null.
	 */
	@Override
	public String toString() {
	  return "UpdateMemberCoverageRequest [_ccmsId=" + _ccmsId + ", MemberCoverageLookupDTO=" + _memberCoverage + "]"; //NOSONAR
	}
	
}
