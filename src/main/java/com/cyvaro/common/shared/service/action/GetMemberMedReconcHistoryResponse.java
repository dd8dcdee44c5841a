/*
 * Response that holds a member's medication reconciliation history entries. The list starts empty,
 * but the setter stores whatever it is given, null included.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.members.MemberMedReconcHistoryDTO;

import java.io.Serializable;
import java.util.ArrayList;

public class GetMemberMedReconcHistoryResponse extends AbstractResponse implements Serializable, IsSerializable {

    private ArrayList<MemberMedReconcHistoryDTO> _memberMedReconcHistoryList = new ArrayList<>();

    public GetMemberMedReconcHistoryResponse() {
        super();
    }

    public ArrayList<MemberMedReconcHistoryDTO> getMemberMedReconcHistoryList() {
        return _memberMedReconcHistoryList;
    }

    public void setMemberMedReconcHistoryList(ArrayList<MemberMedReconcHistoryDTO> memberMedReconcHistoryList) {
        _memberMedReconcHistoryList = memberMedReconcHistoryList;
    }

    /**
     * Prints at most the first maxLen (10) entries. A 25-entry list shows entries 0 to 9, a
     * 3-entry list shows all 3, and a null list prints null.
     */
    @Override
    public String toString() {
        int maxLen = 10;

        return "GetMemberMedReconcHistoryResponse [_memberMedReconcHistoryList=" + (_memberMedReconcHistoryList != null ? _memberMedReconcHistoryList.subList(0, Math.min(_memberMedReconcHistoryList.size(), maxLen)) : null) + "]";
    }
}
