/*
 * Requests configuration settings; it has no fields of its own, and its string form shows only
 * inherited request state.
 */
package com.cyvaro.common.shared.service.action;

public final class InitializeConfigurationRequest extends AbstractRequest<InitializeConfigurationResponse> {

	public String toString(){
		return "InitializeConfigurationRequest [getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest()
                + ", getRetryAttempt()=" + getRetryAttempt() + "]";
	}
}
