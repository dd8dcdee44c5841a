/*
 * Asks for the list of case managers and carries no parameters.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Implements Action directly instead of extending AbstractRequest, so it has no callback id
 * constructor.
 */
public class GetCaseManagersRequest implements IsSerializable,
	Action<GetCaseManagersResponse>
{

	public GetCaseManagersRequest()
	{
	}

	@Override
	public String toString()
	{
		return "GetCaseManagersRequest []";
	}

}
