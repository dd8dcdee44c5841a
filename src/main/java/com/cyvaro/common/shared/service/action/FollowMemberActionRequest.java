package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

/**
 * Request to add a member to, or remove a member from, the members the user follows in the member
 * log.
 */
public class FollowMemberActionRequest extends AbstractRequest<FollowMemberActionResponse> implements IsSerializable {

	/**
	 * Marked sensitive, and so left out of toString, to keep the member id out of the call log.
	 */
	@Sensitive
	private String memberId;
	private Integer userId;
	/**
	 * ADD or REMOVE; any other value makes the server do nothing.
	 */
	private ActionType actionToTake;

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public ActionType getActionToTake() {
		return actionToTake;
	}

	/**
	 * The setter's name differs from the field and the getter, so code looking for setActionToTake
	 * will not find it.
	 */
	public void setActionType(ActionType actionToTake) {
		this.actionToTake = actionToTake;
	}

	@Override
	public String toString() {
		return "FollowMemberActionRequest [userId=" + userId + ", actionToTake=" + actionToTake + "]";
	}
}
