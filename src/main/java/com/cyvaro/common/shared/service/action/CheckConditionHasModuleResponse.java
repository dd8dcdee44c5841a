package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * CheckConditionHasModule Response object that returns ok = true or false 
 *
 */
public class CheckConditionHasModuleResponse extends AbstractResponse implements IsSerializable
    
{
	/**
	 * Condition code (part of shared key link for the condition to the module)
	 */
	private String _conditionCode;
	
	/**
	 * True if Condition Code has an attached Data Module - mainly used for Hybris generic/non generic condition check
	 */
	private Boolean _result;

	/**
	 * gets condition code 
	 * @return condition code
	 */
	public String getConditionCode() 
	{		
		return _conditionCode;
	}

	/**
	 * Sets condition code
	 * @param conditionCode
	 */
	 
	public void setConditionCode(String conditionCode)
	{
		this._conditionCode=conditionCode;
	}

	/**
	 * gets result 
	 * @return result
	 */
	public Boolean getResult() {
		// Boxed, so null means no result was set, which is distinct from false.
		return _result;
	}

	/**
	 * Sets result
	 * @param result
	 */
	
	public void setResult(Boolean result) {
		this._result = result;
	}

	@Override
	public String toString() {
		return "CheckConditionHasModuleResponse [_conditionCode="
				+ _conditionCode + ", _result=" + _result + "]";
	}

}
