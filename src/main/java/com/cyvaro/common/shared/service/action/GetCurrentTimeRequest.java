package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Request for the current date and time on the server
 */
public final class GetCurrentTimeRequest implements IsSerializable, Action<GetCurrentTimeResponse>
{
	
	/**
	 * empty constructor
	 */
	public GetCurrentTimeRequest()
	{
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "GetCurrentTimeRequest []";
	}

	

}
