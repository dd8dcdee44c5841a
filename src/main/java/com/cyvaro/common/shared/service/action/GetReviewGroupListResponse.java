/*
 * Carries the review groups returned for GetReviewGroupListRequest and is marked IsSerializable
 * for GWT RPC. The getter and setter are named getReviewGroups and setReviewGroups, but they read
 * and write the same reviewGroupList field that the list constructor fills.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewGroupLookupDTO;

import java.util.ArrayList;

public class GetReviewGroupListResponse extends AbstractResponse implements IsSerializable
{
    private ArrayList<ReviewGroupLookupDTO> reviewGroupList;

    public ArrayList<ReviewGroupLookupDTO> getReviewGroups()
    {
        return reviewGroupList;
    }

    public void setReviewGroups(ArrayList<ReviewGroupLookupDTO> reviewGroups)
    {
        this.reviewGroupList = reviewGroups;
    }

    public GetReviewGroupListResponse(ArrayList<ReviewGroupLookupDTO> reviewGroupList)
    {
        this.reviewGroupList = reviewGroupList;
    }
    
	/**
	 * Leaves the list null until setReviewGroups is called.
	 */
	public GetReviewGroupListResponse() {}

	@Override
	public String toString() {
		// Prints every entry with no cap, unlike the paged responses.
		return "GetReviewGroupListResponse [reviewGroupList=" + reviewGroupList + "]";
	}    
}
