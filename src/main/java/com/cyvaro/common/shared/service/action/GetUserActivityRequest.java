package com.cyvaro.common.shared.service.action;

import java.util.Set;

/**
 * Request for the activities and security properties of a user.
 *
 */
public class GetUserActivityRequest extends AbstractRequest<GetUserActivityResponse> {
	//Request parameter
	Integer userId;
	/**
	 * A Set, so duplicate member ids collapse into one entry, and null means no member list was
	 * sent.
	 */
	Set<String> memberList;

	public GetUserActivityRequest() {
	}

	public GetUserActivityRequest(String callBackId) {
		super(callBackId);
	}

	/**
	 * @return the Id of the user to whom UA needs to be calculated
	 */
	public Integer getUserId() {
		return userId;
	}

	/**
	 * @param userId the Id of the user to whom UA needs to be calculated
	 */
	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	/**
	*
	* @param memberList
	* 			the cached memberlist for which security
	*          property needs to be retrieved
	*/
	public void setMemberList(Set<String> memberList) {
		this.memberList = memberList;
	}

	/**
	*
	* @return memberList
	*       the cached memberlist for which security
	*       property needs to be retrieved
	*/
	public Set<String> getMemberList() {
		return memberList;
	}

	//---------------------------------------------------------------------------
	// Object overrides
	//---------------------------------------------------------------------------

	@Override
	public String toString() {
		// Lists only the two fields and leaves out the superclass callback state.
		return "GetUserActivityRequest [userId=" + userId + ", memberList=" + memberList + "]";
	}
}
