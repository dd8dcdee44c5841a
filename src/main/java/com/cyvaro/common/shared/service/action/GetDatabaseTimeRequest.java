package com.cyvaro.common.shared.service.action;

/**
 * Request for the current date and time against the database on the server
 */
public final class GetDatabaseTimeRequest extends AbstractRequest<GetDatabaseTimeResponse>
{
	/**
	 * empty constructor
	 */
	public GetDatabaseTimeRequest() {
	}
	
    /**
     * Create a new GetDatabaseTimeRequest with the supplied input parameters
     *
     * @param asyncCallbackId
     *            Id used to uniquely identify callback
     */
	public GetDatabaseTimeRequest(final String asyncCallbackId)  {
		// The no-argument constructor leaves the callback id at the superclass default.
		super(asyncCallbackId);
	}

	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Prints only the inherited request state, since this request has no fields of its own.
		return "GetDatabaseTimeRequest [getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()="
						+ isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
	}
}
