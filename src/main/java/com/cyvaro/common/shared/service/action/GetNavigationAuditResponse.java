package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Carries back the result obtained from the server call.
 */
public class GetNavigationAuditResponse extends AbstractResponse implements IsSerializable
{
	/**
	 * Has no fields of its own; only the base class success flag is reported.
	 */
	@Override
	public String toString()
	{
		return "GetNavigationAuditResponse [successful=" + isSuccessful() + "]";
	}

}
