package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * The action used to determine if CIP condition has a matching Data Module - mainly used to check on Hybris generic conditions Data modules
 *
 */
public class CheckConditionHasModuleRequest extends  AbstractRequest<CheckConditionHasModuleResponse> implements IsSerializable
{

	private String _conditionCode;


		
	/**
	 * gets condition code
	 * @return condition code
	 */
	public String getconditionCode() 
	{		
		return _conditionCode;
	}

	/**
	 * Sets condition code
	 * @param conditionCode
	 */
	 
	public void setconditionCode(String conditionCode)
	{
		this._conditionCode=conditionCode;
	}
	
	@Override
	public String toString() {
		return "CheckConditionHasModuleRequest [_conditionCode="
				+ _conditionCode + ", getAsyncCallbackId()="
				+ getAsyncCallbackId() + ", isTest()=" + isTest()
				+ ", getRetryAttempt()=" + getRetryAttempt() + "]";
	}

	/**
	 * Leaves the condition code and callback id null.
	 */
	public CheckConditionHasModuleRequest() {
		super();
		
	}
	
	
	/**
	 * On the client the callback id may also turn on the test flag through the page URL.
	 */
	public CheckConditionHasModuleRequest(String asyncCallbackId) 
	{
		super(asyncCallbackId);
	}


}
