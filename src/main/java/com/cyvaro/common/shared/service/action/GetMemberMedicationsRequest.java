/*
 * Request for a member's medications, optionally paged by start and end row and narrowed by
 * filters, a medication type, _memberId, _ccmsId and a sort order. Paging starts off only with the
 * no-argument constructor; the row constructors and row setters switch it on, and setUsePaging can
 * switch it off again. The sort list is filled by copying and handed out only as a copy, whereas
 * the filter list is stored and returned as the caller's own object.
 */
package com.cyvaro.common.shared.service.action;

import com.cyvaro.common.shared.model.Filter;
import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.MemberMedicationSearchField;
import com.mckesson.mhs.cmp.dto.shared.types.MemberMedicationType;

import java.util.ArrayList;
import java.util.List;

public final class GetMemberMedicationsRequest extends AbstractRequest<GetMemberMedicationsResponse> {

    private int _startRow;
    private int _endRow;
    /**
     * Left false only by the no-argument constructor, so a request built that way, with no row
     * calls, is unpaged and both rows are 0.
     */
    private boolean _usePaging = false;
    private ArrayList<Filter> _criteria = new ArrayList<Filter>();
    private MemberMedicationType _memberMedicationType;
    private String _ccmsId;
    private String _memberId;
    private ArrayList<OrderBySpecifier<MemberMedicationSearchField>> _orderByList =
        new ArrayList<OrderBySpecifier<MemberMedicationSearchField>>();

    public GetMemberMedicationsRequest() {
        super();
    }

    public GetMemberMedicationsRequest(int startRow, int endRow, String asyncCallbackId) {
        super(asyncCallbackId);
        _usePaging = true;
        _startRow = startRow;
        _endRow = endRow;
    }

    /**
     * Runs the three-argument constructor first so paging is on. Criteria is stored as given and
     * may be null; orderBy is copied in, and a null or empty orderBy leaves the sort list empty.
     */
    public GetMemberMedicationsRequest(int startRow, int endRow,
                                       ArrayList<Filter> criteria, List<OrderBySpecifier<MemberMedicationSearchField>> orderBy, String asyncCallbackId) {
        this(startRow, endRow, asyncCallbackId);
        _criteria = criteria;
        if (orderBy != null && orderBy.size() > 0) {
            _orderByList.addAll(orderBy);
        }
    }


    public ArrayList<Filter> getCriteria() {
        return _criteria;
    }

    public int getEndRow() {
        return _endRow;
    }

    /**
     * Returns a new copy, so editing the result does not change the request; setOrderByList is the
     * way to change the sort.
     */
    public ArrayList<OrderBySpecifier<MemberMedicationSearchField>> getOrderByList() {
        return new ArrayList<OrderBySpecifier<MemberMedicationSearchField>>(_orderByList);
    }

    public int getStartRow() {
        return _startRow;
    }

    public boolean isUsePaging() {
        return _usePaging;
    }

    public void setCriteria(ArrayList<Filter> criteria) {
        _criteria = criteria;
    }

    /**
     * Setting either row also turns paging on, so setUsePaging(false) has to come after the row
     * setters to leave the request unpaged.
     */
    public void setEndRow(int endRow) {
        _usePaging = true;
        _endRow = endRow;
    }

    public void setStartRow(int startRow) {
        _usePaging = true;
        _startRow = startRow;
    }

    public void setUsePaging(boolean usePaging) {
        _usePaging = usePaging;
    }

    public boolean usePaging() {
        return _usePaging;
    }

    public String getCcmsId() {
        return _ccmsId;
    }

    public void setCcmsId(String ccmsId) {
        _ccmsId = ccmsId;
    }

    public String getMemberId() {
        return _memberId;
    }

    public void setMemberId(String memberId) {
        _memberId = memberId;
    }

    public MemberMedicationType getMemberMedicationType() {
        return _memberMedicationType;
    }

    public void setMemberMedicationType(MemberMedicationType memberMedicationType) {
        _memberMedicationType = memberMedicationType;
    }

    /**
     * Replaces the contents, not the list: it clears first and then copies, so null or an empty
     * list leaves no sort order.
     */
    public void setOrderByList(ArrayList<OrderBySpecifier<MemberMedicationSearchField>> orderByList) {
        _orderByList.clear();
        if (orderByList != null && orderByList.size() > 0) {
            _orderByList.addAll(orderByList);
        }
    }

    @Override
    public String toString() {
        // Caps each list at maxLen (5) entries. With 8 filters the text shows the first 5, with 2
        // it shows both, and a null criteria list prints null.
        int maxLen = 5;

        return "GetMemberMedicationsRequest [_startRow=" + _startRow + ", _endRow=" + _endRow + ", _usePaging=" + _usePaging + ", _criteria=" + (_criteria != null ? _criteria.subList(0, Math.min(_criteria.size(), maxLen)) : null) + ", _ccmsId=" + _ccmsId + ", _memberId=" + _memberId + ", _memberMedicationType="
                + _memberMedicationType + ", _orderByList=" + (_orderByList != null ? _orderByList.subList(0, Math.min(_orderByList.size(), maxLen)) : null) + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
    }

}
