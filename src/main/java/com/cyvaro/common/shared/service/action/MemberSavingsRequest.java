package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsSearchCriteriaDTO;

/**
 * A request to get the member savings information.
 *
 *
 */
public final class MemberSavingsRequest extends AbstractRequest<MemberSavingsResponse> {
    /**
     * Row bounds are stored as given, with no check on their order or sign.
     */
    private int _startRow;
    private int _endRow;
    /**
     * Paging is on by default.
     */
    private boolean _usePaging = true;

    /**
     * Starts as an empty criteria object; the setter can replace it with null.
     */
    private MemberSavingsSearchCriteriaDTO _criteria = new MemberSavingsSearchCriteriaDTO();
    /**
     * Not set or read anywhere except toString.
     */
    private String _ccmsId;
    /**
     * False by default, so the member is treated as not locked by the current user unless the
     * caller sets this.
     */
    private boolean _memberIsLockedByTheCurrentUser;

    public MemberSavingsRequest() { }

    public MemberSavingsRequest(int startRow, int endRow, String asyncCallbackId) {
        // The callback id goes to the parent request and is printed by toString.
        super(asyncCallbackId);
        this._startRow = startRow;
        this._endRow = endRow;
    }

    /**
     * Returns the criteria.
     *
     * @return the criteria
     */
    public MemberSavingsSearchCriteriaDTO getCriteria() {
        return _criteria;
    }

    /**
     * Sets the criteria.
     *
     * @param criteria
     *            the criteria to set
     */
    public void setCriteria(MemberSavingsSearchCriteriaDTO criteria) {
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
        return this._usePaging;
    }

    /**
     * Sets whether or not the member is locked by the current user
     *
     * @param isLocked
     *            The flag to set whether or not the member is locked by the
     *            current user
     */
    public void setMemberIsLockedByTheCurrentUser(boolean isLocked) {
        this._memberIsLockedByTheCurrentUser = isLocked;
    }

    /**
     * Whether or not the member is locked by the current user
     *
     * @return true if the member is locked by the current user
     */
    public boolean memberIsLockedByTheCurrentUser() {
        // The accessor name has no get or is prefix, so bean tools will not see this flag.
        return this._memberIsLockedByTheCurrentUser;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Labels the lock flag as _memberLocked, which is shorter than the field name.
        return "MemberSavingsRequest [_startRow=" + _startRow + ", _endRow=" + _endRow + ", _usePaging=" + _usePaging
                + ", _criteria=" + _criteria + ", _ccmsId=" + _ccmsId + ", _memberLocked=" + _memberIsLockedByTheCurrentUser
                + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", getRetryAttempt()=" + getRetryAttempt()
                + "]";
    }
}
