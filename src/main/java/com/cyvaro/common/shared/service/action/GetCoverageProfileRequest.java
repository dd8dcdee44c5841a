package com.cyvaro.common.shared.service.action;

/**
 * gets member coverage profile
 *
 *
 */
public class GetCoverageProfileRequest extends AbstractRequest<GetCoverageProfileResponse>
{
	/**
	 * for empty request
	 */
	public GetCoverageProfileRequest() 
	{
		// Carries no parameters; the member is not part of the request itself.
		super();
	}

	/**
	 * @param asyncCallbackId
	 */
	public GetCoverageProfileRequest(final String asyncCallbackId)
	{
		super(asyncCallbackId);
	}

	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Prints no callback id, unlike most of the other requests.
		return "GetCoverageProfileRequest [" 
				+ "]";
	}

	
	

}
