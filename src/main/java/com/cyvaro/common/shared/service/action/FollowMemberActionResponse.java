package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * DTO object that contains a boolean flag that represents the 
 * result of the follow member action update in the DB. 
 */
public class FollowMemberActionResponse extends AbstractResponse implements IsSerializable {

	private Boolean resultOfAction;	//Flag representing result of action. True for success.

	/**
	 * Starts the flag at false, so a response whose result is never set reads as failure rather
	 * than null.
	 */
	public FollowMemberActionResponse() {
		resultOfAction = new Boolean(false);
	}
	
	public Boolean getResultOfAction() {
		return resultOfAction;
	}

	/**
	 * Accepts null, so getResultOfAction can return null after this call.
	 */
	public void setResultOfAction(Boolean success) {
		this.resultOfAction = success;
	}
	
}
