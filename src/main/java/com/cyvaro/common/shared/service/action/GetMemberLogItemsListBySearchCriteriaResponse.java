/*
 * Response that returns a list of member log item search results. The list starts empty, and the
 * setter turns a null argument into a new empty list, so the field stays non-null.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.search.MemberLogItemSearchResultDTO;

import java.util.ArrayList;

public class GetMemberLogItemsListBySearchCriteriaResponse extends AbstractResponse
                                                           implements IsSerializable {
    private ArrayList<MemberLogItemSearchResultDTO> _memberLogItemsList =
        new ArrayList<MemberLogItemSearchResultDTO>();


    public GetMemberLogItemsListBySearchCriteriaResponse() {
        super();
    }

    public ArrayList<MemberLogItemSearchResultDTO> getMemberLogItemsList() {
        return _memberLogItemsList;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through getMemberLogItemsList.
     */
    public void setMemberLogItemsList(ArrayList<MemberLogItemSearchResultDTO> memberLogList) {
        if (memberLogList != null) {
            _memberLogItemsList = memberLogList;
        } else {
            _memberLogItemsList = new ArrayList<MemberLogItemSearchResultDTO>();
        }
    }
}
