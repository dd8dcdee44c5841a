/*
 * A request with no parameters for the list of review groups, answered by
 * GetReviewGroupListResponse. It carries only the callback id, test flag and retry count that
 * toString reads through its superclass.
 */
package com.cyvaro.common.shared.service.action;

public class GetReviewGroupListRequest extends AbstractRequest<GetReviewGroupListResponse>
{
    public GetReviewGroupListRequest()
    {
        //empty		
    }    
            
    public GetReviewGroupListRequest(String asyncCallbackId)
    {
            super(asyncCallbackId);
    }

    @Override
    public String toString()
    {
            return "GetReviewGroupListRequest [getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
    }            	
}
