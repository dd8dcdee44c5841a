/*
 * A callback for sending a rule event identifier. Success and failure go straight to
 * BaseAsyncCallback, and only its description string is its own.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.shared.service.action.SendRuleEventIdentifierResponse;

public final class SendRuleEventIdentifierAsyncCallback extends BaseAsyncCallback<SendRuleEventIdentifierResponse>
{
	@Override
	public void onFailure(Throwable caught)
	{
		super.onFailure(caught);		
	}

	@Override
	public void onSuccess(SendRuleEventIdentifierResponse result)
	{
		super.onSuccess(result);
	}

	@Override
	public String getHumanDescription()
	{
		return "SendRuleEventIdentifier";
	}
}
