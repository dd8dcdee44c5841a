package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberAttachmentSearchCriteriaDTO;

/**
 * A request to get the member attachments.
 *
 *
 */
public final class MemberAttachmentsRequest extends AbstractRequest<MemberAttachmentsResponse> {
    /**
     * The row range has no checks; nothing here makes sure the start row is at most the end row or
     * that either is non-negative.
     */
    private int _startRow;
    private int _endRow;
    /**
     * Paging is on by default, so a caller who wants every row must turn it off on purpose.
     */
    private boolean _usePaging = true;

    /**
     * Criteria start out as an empty object, not null, but setCriteria can still store null.
     */
    private MemberAttachmentSearchCriteriaDTO _criteria = new MemberAttachmentSearchCriteriaDTO();
    /**
     * Has no accessor and nothing here sets it; it appears only in toString.
     */
    private String _ccmsId;

    /**
     * The row range stays 0 to 0 until set; with paging on by default, that range is what gets
     * sent.
     */
    public MemberAttachmentsRequest() { }

    public MemberAttachmentsRequest(int startRow, int endRow, String asyncCallbackId) {
        // The callback id goes to the parent request, while the row range is kept in this class.
        super(asyncCallbackId);
        this._startRow = startRow;
        this._endRow = endRow;
    }

    /**
     * Returns the criteria.
     *
     * @return the criteria
     */
    public MemberAttachmentSearchCriteriaDTO getCriteria() {
        return _criteria;
    }

    /**
     * Sets the criteria.
     *
     * @param criteria
     *            the criteria to set
     */
    public void setCriteria(MemberAttachmentSearchCriteriaDTO criteria) {
        this._criteria = criteria;
    }

    /**
     * Returns the value of _endRow.
     *
     * @return the value of _endRow
     */
    public int getEndRow() {
        return _endRow;
    }

    /**
     * Sets the value of _endRow.
     *
     * @param endRow
     *            The value for _endRow
     */
    public void setEndRow(int endRow) {
        this._endRow = endRow;
    }

    /**
     * Returns the value of _startRow.
     *
     * @return the value of _startRow
     */
    public int getStartRow() {
        return _startRow;
    }

    /**
     * Sets the value of _startRow.
     *
     * @param startRow
     *            The value for _startRow
     */
    public void setStartRow(int startRow) {
        this._startRow = startRow;
    }

    /**
     * Sets whether or not paging will be used
     *
     * @param usePaging
     *            The flag to set whether paging is used
     */
    public void setUsePaging(boolean usePaging) {
        this._usePaging = usePaging;
    }

    /**
     * Whether or not paging should be used to service this request
     *
     * @return true if paging should be used for this call
     */
    public boolean usePaging() {
        // The name is not getter-style, so frameworks that look for get or is methods will not
        // find this flag.
        return this._usePaging;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // The callback id and retry attempt are not included in this text.
        return "MemberAttachmentsRequest [_startRow=" + _startRow
                + ", _endRow=" + _endRow + ", _usePaging=" + _usePaging
                + ", _criteria=" + _criteria + ", _ccmsId=" + _ccmsId + "]";
    }
}
