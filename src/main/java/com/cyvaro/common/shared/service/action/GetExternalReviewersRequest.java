/*
 * Request with no fields of its own, asking for the list of external reviewers and typed by
 * GetExternalReviewersResponse; any state it holds, such as the async callback id, lives in
 * AbstractRequest.
 */
package com.cyvaro.common.shared.service.action;

/**
 * This class retrieves a List of External Reviewers
 *
 */
public class GetExternalReviewersRequest extends AbstractRequest<GetExternalReviewersResponse> 
	{

		public GetExternalReviewersRequest()
	    {
	    
	    }

	    public GetExternalReviewersRequest(final String asyncCallbackId)
	    {
	        super(asyncCallbackId);
	    }


		@Override
		public String toString()
		{
		    StringBuilder builder = new StringBuilder();
		    builder.append("GetExternalReviewersRequest [getAsyncCallbackId()=").append(getAsyncCallbackId()).append(", isTest()=")
		            .append(isTest()).append(", getRetryAttempt()=").append(getRetryAttempt()).append("]");
		    return builder.toString();
		}


	}
