/*
 * Response that returns member log search results as a list of member-level result objects. It is
 * the reply type of GetMemberLogListBySearchCriteriaRequest.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.search.MemberLogMemberSearchResultDTO;

import java.util.ArrayList;

public class GetMemberLogListBySearchCriteriaResponse extends AbstractResponse
                                                      implements IsSerializable {
    private ArrayList<MemberLogMemberSearchResultDTO> _memberLogList =
        new ArrayList<MemberLogMemberSearchResultDTO>();

      

    public GetMemberLogListBySearchCriteriaResponse() {
        super();
    }

    public ArrayList<MemberLogMemberSearchResultDTO> getMemberLogList() {
        return _memberLogList;
    }

    /**
     * A null argument is replaced by a new empty list, so getMemberLogList never returns null. A
     * non-null list is stored as given and is not copied.
     */
    public void setMemberLogList(ArrayList<MemberLogMemberSearchResultDTO> memberLogList) {
        if (memberLogList != null) {
            _memberLogList = memberLogList;
        } else {
            _memberLogList = new ArrayList<MemberLogMemberSearchResultDTO>();
        }
    }
}
