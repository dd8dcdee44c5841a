/*
 * Asks for the members of one review group, named by a string group id, with the reply typed as
 * GetReviewGroupMembersListResponse. The id comes from the two-argument constructor or from
 * setGroupId, and it is null otherwise.
 */
package com.cyvaro.common.shared.service.action;

public class GetReviewGroupMembersListRequest extends AbstractRequest<GetReviewGroupMembersListResponse>
{
    private String groupId;
    
    public String getGroupId()
    {
        return groupId;
    }

    public void setGroupId(String groupId)
    {
        this.groupId = groupId;
    }

        /**
         * Leaves groupId null.
         */
        public GetReviewGroupMembersListRequest()
    {
        //empty		
    }    
            
    public GetReviewGroupMembersListRequest(String groupId, String asyncCallbackId)
    {
        super(asyncCallbackId);
	// The constructor goes through the setter, so any logic added to setGroupId also runs at
	// construction.
	setGroupId(groupId);
    }

    @Override
    public String toString()
    {
            return "GetReviewGroupMembersListRequest [groupId=" + groupId + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()="
                             + getRetryAttempt() + "]";
    }
}
