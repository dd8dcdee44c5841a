/*
 * Returns the outcome of a member PCP history update: a flag saying whether the end date changed,
 * plus the updated PCP profile DTO. UpdateMemberPCPHistoryRequest names this class in its Action
 * type parameter.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.profile.MemberPCPProfileDTO;

import java.io.Serializable;

/**
 * Final, so the two fields below are the only state added to AbstractResponse.
 */
public final class UpdateMemberPCPHistoryResponse extends AbstractResponse implements Serializable {

	/**
	 * Defaults to false, so a response whose setter was never called reads as no end-date change.
	 */
	private boolean endDateUpdated;
	/**
	 * Null until setUpdatedPCP runs; the getter returns the stored reference unchanged.
	 */
	private MemberPCPProfileDTO updatedPCP;
	
	/**
	 * @return the updatedPCP
	 */
	public MemberPCPProfileDTO getUpdatedPCP() {
		return updatedPCP;
	}
	/**
	 * @param updatedPCP the updatedPCP to set
	 */
	public void setUpdatedPCP(MemberPCPProfileDTO updatedPCP) {
		this.updatedPCP = updatedPCP;
	}
	/**
	 * @return the endDateUpdated
	 */
	public boolean isEndDateUpdated() {
		return endDateUpdated;
	}
	/**
	 * @param endDateUpdated the endDateUpdated to set
	 */
	public void setEndDateUpdated(boolean endDateUpdated) {
		this.endDateUpdated = endDateUpdated;
	}
	
	@Override
	public String toString () {
		// The boolean prints as true or false and a missing profile as null.
		return "UpdateMemberPCPHistoryResponse [endDateUpdated=" + endDateUpdated
				+ ", updatedPCP=" + updatedPCP + "]";
	}
	
}
