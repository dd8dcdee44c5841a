package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsDetailSearchCriteriaDTO;

/**
 * Paged request for member savings detail rows, built the same way as MemberAttachmentsRequest.
 */
public final class MemberSavingsDetailRequest extends AbstractRequest<MemberSavingsDetailResponse> {
    /**
     * The row bounds are not checked for order or sign.
     */
    private int _startRow;
    private int _endRow;
    /**
     * Paging is on unless it is turned off.
     */
    private boolean _usePaging = true;

    /**
     * Criteria start as an empty object, but the setter accepts null.
     */
    private MemberSavingsDetailSearchCriteriaDTO _criteria = new MemberSavingsDetailSearchCriteriaDTO();
    /**
     * Never set or read here except in toString, so it always prints null.
     */
    private String _ccmsId;

    public MemberSavingsDetailRequest() { }

    public MemberSavingsDetailRequest(int startRow, int endRow, String asyncCallbackId) {
        // The callback id is passed to the parent; the row range stays in this class.
        super(asyncCallbackId);
        this._startRow = startRow;
        this._endRow = endRow;
    }

    /**
     * Returns the criteria.
     *
     * @return the criteria
     */
    public MemberSavingsDetailSearchCriteriaDTO getCriteria() {
        return _criteria;
    }

    /**
     * Sets the criteria.
     *
     * @param criteria the criteria to set
     */
    public void setCriteria(MemberSavingsDetailSearchCriteriaDTO criteria) {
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
     * @param endRow The value for _endRow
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
     * @param startRow The value for _startRow
     */
    public void setStartRow(int startRow) {
        this._startRow = startRow;
    }

    /**
     * Sets whether or not paging will be used
     *
     * @param usePaging The flag to set whether paging is used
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
        // The method name breaks the bean naming pattern, so reflection-based tools will not
        // detect this flag.
        return this._usePaging;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "MemberSavingsDetailRequest [_startRow=" + _startRow + ", _endRow=" + _endRow + ", _usePaging=" + _usePaging
                + ", _criteria=" + _criteria + ", _ccmsId=" + _ccmsId + "]";
    }
}
