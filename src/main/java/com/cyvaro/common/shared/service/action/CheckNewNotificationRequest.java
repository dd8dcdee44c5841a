/*
 * Request asking whether new notifications exist since the lastCheck value; both constructors set
 * the same fixed callback id and description.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Check if there are new notifications
 * 
 *
 */

public class CheckNewNotificationRequest extends AbstractRequest<CheckNewNotificationResponse> implements IsSerializable
{

	private static final long serialVersionUID = -7359090672969017949L;
	
	private String lastCheck = null;
	
	public CheckNewNotificationRequest(String lastCheck){
		// Set after the no-argument superclass constructor runs, so the URL-parameter test check
		// in the one-argument constructor is skipped and isTest stays false unless setTest is
		// called.
		this.setAsyncCallbackId("CheckNewNotificationRequest");
		this.setHumanDescription("Check for new Notifications");
		this.lastCheck = lastCheck;		
	}
	
	public CheckNewNotificationRequest(){
		this.setAsyncCallbackId("CheckNewNotificationRequest");
		this.setHumanDescription("Check for new Notifications");
	}

	public String getLastCheck() {
		return lastCheck;
	}

	public void setLastCheck(String lastCheck) {
		this.lastCheck = lastCheck;
	}
	
	@Override
	public String toString()
	{
		return "CheckNewNotificationRequest [lastCheck=" + lastCheck + "]";
	}
}
