package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;

import java.util.ArrayList;

/**
 * This class is a wrapper for the data transfer object ({@link MemberCoverageLookupDTO}) that represents the 
 * results of a get member coverage list from the server.
 *
 */
public final class GetMemberCoverageListResponse extends AbstractResponse implements IsSerializable
{
  /**
   * Null until set, so an unpopulated response is distinct from one whose list is empty.
   */
  private ArrayList<MemberCoverageLookupDTO> memberCoverageLookupList;

	/**
	 * @return the memberCoverageLookupList
	 */
	public ArrayList<MemberCoverageLookupDTO> getMemberCoverageLookupList() {
		return memberCoverageLookupList;
	}

	/**
	 * @param memberCoverageLookupList the memberCoverageLookupList to set
	 */
	public void setMemberCoverageLookupList(
			ArrayList<MemberCoverageLookupDTO> memberCoverageLookupList) {
		this.memberCoverageLookupList = memberCoverageLookupList;
	}

	@Override
	public String toString() {
		return "GetMemberCoverageListResponse [memberCoverageLookupList="
				+ memberCoverageLookupList + "]";
	}
  
  
}
